/*
 * Reads the running app's own version name and version code from the PackageManager, looked up by
 * the context's package name, so callers can report the installed build.
 */
package Service;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version, sent to the server as "banben".
 */
public class Common {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, callers get an empty name here and code 0 below instead of an
            // exception.
            return "";
        }
    }

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
