package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Picture toasts ("added to cart", "saved" ...), shown in the middle of the screen for a given
 * number of milliseconds. Text-only toasts are in {@link AppToast}.
 */
public class MyToast {

    /**
     * Shows the picture {@code imgRes} with {@code text} under it (no text line when the text
     * is empty) for {@code durationMs} milliseconds.
     */
    public static void myTosat(Context context, int imgRes, String text, int durationMs) {
        show(context, imgRes, text, LinearLayout.VERTICAL, durationMs);
    }

    /**
     * Like {@link #myTosat}, but the text stands to the right of the picture.
     */
    public static void myTosat3(Context context, int imgRes, String text, int durationMs) {
        show(context, imgRes, text, LinearLayout.HORIZONTAL, durationMs);
    }

    /**
     * Shows only the picture {@code imgRes} for {@code durationMs} milliseconds.
     */
    public static void myTosatCenter(Context context, int imgRes, int durationMs) {
        show(context, imgRes, null, LinearLayout.VERTICAL, durationMs);
    }

    private static void show(Context context, int imgRes, String text, int orientation, int durationMs) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(orientation);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(app);
        image.setImageResource(imgRes);
        layout.addView(image);
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(app);
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
        }
        final Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMs);
    }
}
