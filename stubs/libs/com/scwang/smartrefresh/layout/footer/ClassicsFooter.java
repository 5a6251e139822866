// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Classic text footer: "正在加载..." while a load-more runs, "没有更多数据了" once the layout
 * has no more data, hidden otherwise.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView titleText;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        titleText = new TextView(context);
        titleText.setText("上拉加载更多");
        addView(titleText);
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartLoadMore() {
        titleText.setText("正在加载...");
        setVisibility(VISIBLE);
    }

    @Override
    public void onFinishLoadMore(boolean noMoreData) {
        if (noMoreData) {
            titleText.setText("没有更多数据了");
            setVisibility(VISIBLE);
        } else {
            titleText.setText("上拉加载更多");
            setVisibility(GONE);
        }
    }
}
