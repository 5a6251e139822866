/*
 * Builds a horizontal footer in code, with a 20 dp spinner and a grey 14 sp hint centred in 12 dp
 * padding. Each IFooterCallBack state method sets the spinner's visibility and the hint text
 * together.
 */
package garneTix;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

/**
 * Load-more footer of the XRefreshView lists: a small spinner and a line of text that follow the
 * load state the XRefreshView reports.
 */
public class CustomerFooter extends LinearLayout implements IFooterCallBack {
    private ProgressBar progressBar;
    private TextView hintView;

    public CustomerFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        LayoutParams barParams = new LayoutParams(size, size);
        // Half the padding, 6 dp, separates the spinner from the text.
        barParams.rightMargin = padding / 2;
        addView(progressBar, barParams);

        hintView = new TextView(context);
        hintView.setTextColor(Color.GRAY);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Puts the footer in its idle look before the first callback arrives, so the hint is never
        // blank.
        onStateReady();
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(View.GONE);
        hintView.setText("上拉加载更多");
    }

    @Override
    public void onStateRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        hintView.setText("正在加载...");
    }

    @Override
    public void onStateComplete() {
        progressBar.setVisibility(View.GONE);
        hintView.setText("没有更多数据了");
    }
}
