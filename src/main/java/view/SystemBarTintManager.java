package view;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity (Android 5.0 and later; older systems keep their bar).
 * Tinting must be enabled before a colour is set.
 */
public class SystemBarTintManager {

    private final Window window;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    /**
     * Enables or disables colouring of the status bar by {@link #setStatusBarTintColor(int)}.
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        if (enabled) {
            drawSystemBarBackgrounds();
        }
    }

    /**
     * Lets the window draw the navigation bar background (it keeps the theme's colour).
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
        if (enabled) {
            drawSystemBarBackgrounds();
        }
    }

    /**
     * Sets the status bar colour (ARGB) when status bar tinting is enabled.
     */
    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }

    private void drawSystemBarBackgrounds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}
