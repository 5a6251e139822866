// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header view for {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}; the layout tells
 * it when a refresh starts and ends.
 */
public interface RefreshHeader {

    /** The view placed above the content. */
    View getView();

    void onStartRefresh();

    void onFinishRefresh();
}
