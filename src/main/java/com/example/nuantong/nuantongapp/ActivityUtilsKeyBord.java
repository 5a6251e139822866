/*
 * Pads the activity's content view at the bottom by the framework's navigation bar height, but
 * only when the framework reports that a navigation bar is shown and both resources exist.
 */
package com.example.nuantong.nuantongapp;

import android.app.Activity;
import android.view.View;

/**
 * Keeps a screen's content clear of the navigation bar on full-screen devices.
 */
public class ActivityUtilsKeyBord {

    public static void getNavigationBarSize(Activity activity) {
        // getIdentifier returns 0 when the framework has no such dimen, which leaves height at 0
        // and skips the padding.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        View content = activity.findViewById(android.R.id.content);
        if (content != null && height > 0 && hasNavigationBar(activity)) {
            // setPadding also sets the left, top and right padding to 0, replacing any padding the
            // content view had.
            content.setPadding(0, 0, 0, height);
        }
    }

    /**
     * A missing config_showNavigationBar resource (id 0) counts as no navigation bar.
     */
    private static boolean hasNavigationBar(Activity activity) {
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && activity.getResources().getBoolean(id);
    }
}
