// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical LinearLayout around the content that turns a pull gesture into a refresh or a
 * load-more. Pulling down while the content is at its top calls the {@link OnRefreshListener};
 * pulling up while the content is at its end calls the {@link OnLoadMoreListener}. Each runs until
 * the matching finishXxx call. Once {@link #finishLoadMoreWithNoMoreData()} was called, pulls no
 * longer load, until the next refresh starts.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    /** How far (in dp) the finger must travel for a pull to count. */
    private static final int TRIGGER_DISTANCE_DP = 60;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int pullDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    /** Switches pull-down refresh on or off (it is on by default). */
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Puts the header view above the content, replacing any previous header. */
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Puts the footer view below the content, replacing any previous footer. */
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (refreshHeader != null) {
            refreshHeader.onFinishRefresh();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (refreshFooter != null) {
            refreshFooter.onFinishLoadMore(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        return setNoMoreData(true);
    }

    /** Marks whether all data is loaded; false lets pulls load more again. */
    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (refreshFooter != null) {
            refreshFooter.onFinishLoadMore(noMore);
        }
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pullDirection = pullDirectionFor(ev.getY() - downY);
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
                downY = ev.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    pullDirection = pullDirectionFor(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                if (pullDirection == 1 && distance >= triggerDistance) {
                    startRefresh();
                } else if (pullDirection == -1 && -distance >= triggerDistance) {
                    startLoadMore();
                }
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /** Which pull a vertical finger move of dy starts, given the content's scroll position. */
    private int pullDirectionFor(float dy) {
        if (dy > touchSlop && enableRefresh && onRefreshListener != null && !refreshing && !loading
                && !contentCanScroll(-1)) {
            return 1;
        }
        if (dy < -touchSlop && onLoadMoreListener != null && !noMoreData && !refreshing && !loading
                && !contentCanScroll(1)) {
            return -1;
        }
        return 0;
    }

    /** Whether a visible content child (not the header or footer) can still scroll that way. */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (refreshHeader != null && child == refreshHeader.getView()) {
                continue;
            }
            if (refreshFooter != null && child == refreshFooter.getView()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    /** A new refresh reloads from the start, so it also clears the no-more-data mark. */
    private void startRefresh() {
        refreshing = true;
        setNoMoreData(false);
        if (refreshHeader != null) {
            refreshHeader.onStartRefresh();
        }
        onRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        if (refreshFooter != null) {
            refreshFooter.onStartLoadMore();
        }
        onLoadMoreListener.onLoadMore(this);
    }
}
