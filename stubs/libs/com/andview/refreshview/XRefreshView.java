// Stand-in for XRefreshView (com.andview.refreshview), written from the app's calls.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

/**
 * A vertical LinearLayout around the content (usually a RecyclerView) with pull-down refresh and
 * pull-up load-more. The content follows the finger while pulling and slides back afterwards.
 * A refresh runs until {@link #stopRefresh()}; a load-more until {@link #stopLoadMore()} or
 * {@link #setLoadComplete(boolean)}. With auto load-more on, reaching the end of the content
 * starts a load-more without a pull.
 */
public class XRefreshView extends LinearLayout {

    /** Receives refresh and load-more requests; override the ones needed. */
    public static class SimpleXRefreshListener {

        /** @param isPullDown true when started by a pull, false when started by startRefresh() */
        public void onRefresh(boolean isPullDown) {
        }

        /** @param isSilence true when started by auto load-more rather than by a pull */
        public void onLoadMore(boolean isSilence) {
        }
    }

    /** How far (in dp) the finger must travel for a pull to count. */
    private static final int TRIGGER_DISTANCE_DP = 60;

    private final TextView headerView;
    private View footerView;
    private SimpleXRefreshListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore;
    private boolean moveForHorizontal;
    private int pinnedTime;
    private int scrollBackDuration = 300;
    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;

    private final int touchSlop;
    private final int triggerDistance;
    private float downX;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int pullDirection;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            headerView.setVisibility(GONE);
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener autoLoadWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Only once the content has been scrolled down to its very end.
                    if (autoLoadMore && canLoadMore() && contentCanScroll(-1) && !contentCanScroll(1)) {
                        startLoadMore(true);
                    }
                }
            };

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = (int) (TRIGGER_DISTANCE_DP * density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        headerView.setPadding(0, padding, 0, padding);
        headerView.setVisibility(GONE);
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    /** Pull-down refresh, on by default. */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /** Pull-up load-more, off by default. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** Whether reaching the end of the content starts a load-more by itself. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * When true, mostly sideways finger moves are left to the content (for horizontal scrolling
     * inside it) instead of starting a pull.
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** How long (ms) the header stays after a refresh ends. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** How long (ms) the pulled content takes to slide back. */
    public void setScrollBackDuration(int scrollBackDuration) {
        this.scrollBackDuration = scrollBackDuration;
    }

    /**
     * Puts the load-more footer below the content, replacing any previous one. A footer that is an
     * {@link IFooterCallBack} is told the load-more state.
     */
    public void setCustomFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerReady();
    }

    /**
     * Starts a refresh as if pulled. The listener is called from the message queue, so a listener
     * set right after this call still gets it.
     */
    public void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        beginRefresh();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRefresh(false);
                }
            }
        });
    }

    /** Ends the refresh; the header stays for the pinned time. */
    public void stopRefresh() {
        refreshing = false;
        headerView.setText("刷新完成");
        removeCallbacks(hideHeader);
        postDelayed(hideHeader, pinnedTime);
    }

    /** Ends the load-more; later pulls can load again. */
    public void stopLoadMore() {
        loading = false;
        footerReady();
    }

    /**
     * true: ends the load-more and marks everything loaded, so no more loads start until the next
     * refresh or setLoadComplete(false). false: allows loading again.
     */
    public void setLoadComplete(boolean complete) {
        loading = false;
        loadComplete = complete;
        if (complete && footerView instanceof IFooterCallBack) {
            ((IFooterCallBack) footerView).onStateComplete();
        } else if (!complete) {
            footerReady();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadWatcher);
        removeCallbacks(hideHeader);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pullDirection = pullDirectionFor(ev.getX() - downX, ev.getY() - downY);
                return pullDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pullDirection == 0) {
                    pullDirection = pullDirectionFor(ev.getX() - downX, dy);
                }
                if (pullDirection == 1 && dy > 0 || pullDirection == -1 && dy < 0) {
                    moveContent(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                if (pullDirection == 1 && distance >= triggerDistance) {
                    beginRefresh();
                    listener.onRefresh(true);
                } else if (pullDirection == -1 && -distance >= triggerDistance) {
                    startLoadMore(false);
                }
                pullDirection = 0;
                scrollBack();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                scrollBack();
                return true;
            default:
                return true;
        }
    }

    /** Which pull a finger move of (dx, dy) starts, given the content's scroll position. */
    private int pullDirectionFor(float dx, float dy) {
        if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
            return 0;
        }
        if (dy > touchSlop && pullRefreshEnable && listener != null && !refreshing && !loading
                && !contentCanScroll(-1)) {
            return 1;
        }
        if (dy < -touchSlop && canLoadMore() && !contentCanScroll(1)) {
            return -1;
        }
        return 0;
    }

    private boolean canLoadMore() {
        return pullLoadEnable && listener != null && !loadComplete && !refreshing && !loading;
    }

    /** A refresh reloads from the start, so it also clears the everything-loaded mark. */
    private void beginRefresh() {
        refreshing = true;
        loadComplete = false;
        footerReady();
        removeCallbacks(hideHeader);
        headerView.setText("正在刷新...");
        headerView.setVisibility(VISIBLE);
    }

    private void startLoadMore(boolean isSilence) {
        loading = true;
        if (footerView instanceof IFooterCallBack) {
            ((IFooterCallBack) footerView).onStateRefreshing();
        }
        listener.onLoadMore(isSilence);
    }

    private void footerReady() {
        if (footerView instanceof IFooterCallBack) {
            ((IFooterCallBack) footerView).onStateReady();
        }
    }

    private boolean isContent(View child) {
        return child != headerView && child != footerView;
    }

    /** Whether a visible content child can still scroll in that direction. */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && child.getVisibility() == VISIBLE
                    && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    private void moveContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child)) {
                child.setTranslationY(offset);
            }
        }
    }

    private void scrollBack() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && child.getTranslationY() != 0) {
                child.animate().translationY(0).setDuration(scrollBackDuration);
            }
        }
    }
}
