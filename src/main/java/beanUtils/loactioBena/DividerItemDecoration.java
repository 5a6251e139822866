package beanUtils.loactioBena;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the items of a RecyclerView with a linear layout. A vertical list gets a line
 * under every item, a horizontal list a line right of every item. The two-argument form draws
 * the theme's list divider; the four-argument form draws a line of the given thickness in pixels
 * and the given colour resource.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final int orientation;
    private final Drawable divider;
    /** Thickness of the line in pixels. */
    private final int size;

    /**
     * @param orientation {@link #VERTICAL} (1) or {@link #HORIZONTAL} (0), as the list scrolls
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = checkOrientation(orientation);
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        int intrinsic = 0;
        if (divider != null) {
            intrinsic = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        }
        // A colour drawable has no intrinsic size; draw it one pixel thick.
        size = divider == null ? 0 : Math.max(intrinsic, 1);
    }

    /**
     * @param orientation {@link #VERTICAL} (1) or {@link #HORIZONTAL} (0), as the list scrolls
     * @param dividerSize thickness of the line in pixels
     * @param colorRes    colour resource of the line
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int colorRes) {
        this.orientation = checkOrientation(orientation);
        this.divider = new ColorDrawable(ContextCompat.getColor(context, colorRes));
        this.size = dividerSize;
    }

    private static int checkOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        return orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || size <= 0) {
            return;
        }
        if (orientation == VERTICAL) {
            drawUnderItems(c, parent);
        } else {
            drawRightOfItems(c, parent);
        }
    }

    private void drawUnderItems(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + size);
            divider.draw(c);
        }
    }

    private void drawRightOfItems(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            divider.setBounds(left, top, left + size, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || size <= 0) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
