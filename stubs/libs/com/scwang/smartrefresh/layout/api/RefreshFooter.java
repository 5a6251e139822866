// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A footer view for {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}; the layout tells
 * it when a load-more starts and ends.
 */
public interface RefreshFooter {

    /** The view placed below the content. */
    View getView();

    void onStartLoadMore();

    /** @param noMoreData true when the load ended with no more data to come */
    void onFinishLoadMore(boolean noMoreData);
}
