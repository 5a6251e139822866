/*
 * Binds the views of the pay-success screen onto an OpenPaySuccessActivity. inject looks up each
 * required view by id in source, casts it to the field's type, stores it on the target, and routes
 * clicks on the back view to onViewClicked. reset nulls the same five fields so the target stops
 * holding the views.
 */
package garneTix.openShop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class OpenPaySuccessActivity$$ViewInjector<T extends OpenPaySuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.openSuccess_back, "field 'openSuccessBack' and method 'onViewClicked'");
    target.openSuccessBack = finder.castView(view, R.id.openSuccess_back, "field 'openSuccessBack'");
    // The debouncing listener ignores a repeat click that arrives before the current one is
    // handled, so a double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.textview_money, "field 'textviewMoney'");
    target.textviewMoney = finder.castView(view, R.id.textview_money, "field 'textviewMoney'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSn = finder.castView(view, R.id.tv_sn, "field 'tvSn'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.text_payways, "field 'textPayways'");
    target.textPayways = finder.castView(view, R.id.text_payways, "field 'textPayways'");
  }

  @Override public void reset(T target) {
    target.openSuccessBack = null;
    target.textviewMoney = null;
    target.tvSn = null;
    target.tvTime = null;
    target.textPayways = null;
  }
}
