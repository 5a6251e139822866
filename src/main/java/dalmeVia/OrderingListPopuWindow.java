package dalmeVia;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Filter popup dropped below a tab bar. From Android 7.0 (API 24) a popup shown with
 * showAsDropDown no longer stops at the screen bottom on its own, so before showing it the height
 * is set to the room left under the anchor.
 */
public class OrderingListPopuWindow extends PopupWindow {

    public OrderingListPopuWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
