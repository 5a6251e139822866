package view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the goods picture-and-text detail, the lower page of {@link SlideDetailsLayout}.
 * The layout asks it whether it can still scroll up (canScrollVertically) before a downward
 * pull closes the page, so it needs no touch handling of its own.
 */
public class ItemWebView extends WebView {

    public ItemWebView(Context context) {
        super(context);
    }

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
