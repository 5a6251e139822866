// Stand-in for XRefreshView (com.andview.refreshview), written from the app's calls.
package com.andview.refreshview.callback;

/**
 * A custom load-more footer given to XRefreshView.setCustomFooterView. The XRefreshView tells it
 * the load-more state so it can show the matching text.
 */
public interface IFooterCallBack {

    /** Idle: more data can be loaded (also after a load ended with stopLoadMore). */
    void onStateReady();

    /** A load-more is running. */
    void onStateRefreshing();

    /** Everything is loaded (setLoadComplete(true)); no more loads start. */
    void onStateComplete();
}
