/*
 * Static one-line text toasts: makeShortToast shows the text for Toast.LENGTH_SHORT, makeToast for
 * Toast.LENGTH_LONG.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

public class AppToast {

    public static void makeShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void makeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
