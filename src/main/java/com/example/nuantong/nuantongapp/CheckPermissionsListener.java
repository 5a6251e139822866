/*
 * Callback pair for a permission check: either everything was granted, or here is the list of
 * refused permissions.
 */
package com.example.nuantong.nuantongapp;

import java.util.List;

public interface  CheckPermissionsListener {

    /**
     * 权限全部允许
     */
    void onGranted();

    /**
     * 拒绝的权限
     * @param noPermissions 未允许的权限
     */
    void onDenied(List<String> noPermissions);
}
