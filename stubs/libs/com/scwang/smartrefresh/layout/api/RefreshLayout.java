// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * The refresh layout as the listeners see it: ends a refresh or a load-more and gives access to
 * the layout view (the app posts delayed work on it).
 */
public interface RefreshLayout {

    /** Ends the running pull-down refresh. */
    RefreshLayout finishRefresh();

    /** Ends the running load-more; later pulls can load again. */
    RefreshLayout finishLoadMore();

    /** Ends the running load-more and marks that no more data follows, so pulls stop loading. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** The layout view itself. */
    ViewGroup getLayout();
}
