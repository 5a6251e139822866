/*
 * Static helpers that ask the PackageManager whether one of five permissions is granted: camera,
 * reading or writing external storage, changing Wi-Fi state and writing system settings.
 */
package garneTix.CreditActivate;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 是否允许相应权限
 */

public class PerMissCheck {
    /**
     * 是否允许摄像头使用权限
     */
    public static boolean check(Context context) {   //PackageManager.PERMISSION_GRANTED表示许可
        // The package name is fixed, so the answer concerns that package whichever Context is
        // passed. The result is true only when it equals PERMISSION_GRANTED, and any other value,
        // such as PERMISSION_DENIED, gives false.
        return context.getPackageManager().checkPermission( "android.permission.CAMERA", "com.example.nuantong.nuantongapp" ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否允许读取SD卡权限
     */
    public static boolean checkRead(Context context) {
        return context.getPackageManager().checkPermission( "android.permission.READ_EXTERNAL_STORAGE", "com.example.nuantong.nuantongapp" ) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 是否允许写SD卡权限
     */
    public static boolean checkWrite(Context context) {
        return context.getPackageManager().checkPermission( "android.permission.WRITE_EXTERNAL_STORAGE", "com.example.nuantong.nuantongapp" ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否允许改变WIFI权限
     */
    public static boolean checkWIfi(Context context) {
        return context.getPackageManager().checkPermission( "android.permission.CHANGE_WIFI_STATE", "com.example.nuantong.nuantongapp" ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否允许修改系统设置权限
     */
    public static boolean checkWriset(Context context) {
        return context.getPackageManager().checkPermission( "android.permission.WRITE_SETTINGS", "com.example.nuantong.nuantongapp" ) == PackageManager.PERMISSION_GRANTED;
    }
}
