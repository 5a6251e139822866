package cn.fenmenix.cascade.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.fenmenix.cascade.adapters.WheelViewAdapter;

/**
 * Vertical wheel picker: shows a few rows of a {@link WheelViewAdapter} with the current row in
 * the middle between two lines. Dragging turns the wheel row by row; on release it settles on the
 * row nearest the middle. A tap (no drag) reports the row tapped.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
    private final Paint linePaint = new Paint();
    private final int touchSlop;
    /** Parent handed to the adapter so that inflated rows get layout params; never drawn. */
    private final LinearLayout itemsParent;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /** Rows from index firstShown on, built around currentItem; null entries draw nothing. */
    private final List<View> shownItems = new ArrayList<View>();
    private int firstShown;
    private int itemHeight;
    /** How far (px) the rows are dragged away from their resting place; positive is downwards. */
    private float scrollingOffset;
    private float downY;
    private float lastY;
    private boolean scrolling;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the rows to show and redraws; the current row is kept if it still exists.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        dataChanged();
    }

    /**
     * Sets how many rows are visible (odd numbers keep the current row in the middle).
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes row {@code index} (clamped to the adapter's rows) the current one and tells the
     * changing listeners if it differs from the previous one.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            buildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void dataChanged() {
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        buildItems();
        requestLayout();
        invalidate();
    }

    /**
     * Gets from the adapter the rows around the current one: half the visible rows above and
     * below, plus one on each side for dragging. Slots outside the data get the adapter's empty row.
     */
    private void buildItems() {
        shownItems.clear();
        if (itemsCount() == 0) {
            return;
        }
        int half = visibleItems / 2 + 1;
        firstShown = currentItem - half;
        for (int i = firstShown; i <= currentItem + half; i++) {
            View view;
            if (i >= 0 && i < itemsCount()) {
                view = viewAdapter.getItem(i, null, itemsParent);
            } else {
                view = viewAdapter.getEmptyItem(null, itemsParent);
            }
            shownItems.add(view);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        measureItems(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Measures and lays out the shown rows; itemHeight becomes the tallest of them.
     */
    private void measureItems(int widthSpec) {
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (View view : shownItems) {
            if (view != null) {
                view.measure(widthSpec, heightSpec);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                height = Math.max(height, view.getMeasuredHeight());
            }
        }
        itemHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems();
        measureItems(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = 0;
        for (View view : shownItems) {
            if (view != null) {
                width = Math.max(width, view.getMeasuredWidth());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left - getPaddingLeft() - getPaddingRight();
        measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shownItems.isEmpty() || itemHeight == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        for (int k = 0; k < shownItems.size(); k++) {
            View view = shownItems.get(k);
            if (view == null) {
                continue;
            }
            int index = firstShown + k;
            float top = centerY - itemHeight / 2f + (index - currentItem) * itemHeight + scrollingOffset;
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0 || itemHeight == 0) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                scrolling = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    doScroll(y - lastY);
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    finishScrolling();
                } else {
                    // A tap: rows are counted from the middle one.
                    int steps = (int) Math.floor((y - getHeight() / 2f + itemHeight / 2f) / itemHeight);
                    int index = currentItem + steps;
                    if (index >= 0 && index < itemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    finishScrolling();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Drags the rows by {@code dy} px; whole rows dragged past the middle change the current row.
     */
    private void doScroll(float dy) {
        int count = itemsCount();
        scrollingOffset += dy;
        int steps = Math.round(scrollingOffset / itemHeight);
        int target = currentItem - steps;
        if (target < 0) {
            target = 0;
        } else if (target > count - 1) {
            target = count - 1;
        }
        steps = currentItem - target;
        scrollingOffset -= steps * itemHeight;
        // At the ends the wheel can be pulled only half a row further.
        if (target == 0 && scrollingOffset > itemHeight / 2f) {
            scrollingOffset = itemHeight / 2f;
        }
        if (target == count - 1 && scrollingOffset < -itemHeight / 2f) {
            scrollingOffset = -itemHeight / 2f;
        }
        if (target != currentItem) {
            int old = currentItem;
            currentItem = target;
            buildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    private void finishScrolling() {
        scrolling = false;
        scrollingOffset = 0;
        invalidate();
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
