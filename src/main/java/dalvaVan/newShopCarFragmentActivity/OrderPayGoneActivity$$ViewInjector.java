/*
 * Binds seven widgets of the paid-order screen into its fields and sends taps on the back row and
 * the buy-again row to the same onClick. onClick tells the two apart by view id, and reset clears
 * the fields.
 */
package dalvaVan.newShopCarFragmentActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class OrderPayGoneActivity$$ViewInjector<T extends OrderPayGoneActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field name if any id is missing. Both listeners pass
   * the tapped view p0 through so that onClick can switch on its id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhifu_gone_back, "field 'zhifuGoneBack' and method 'onClick'");
    target.zhifuGoneBack = (RelativeLayout) finder.castView(view, R.id.zhifu_gone_back, "field 'zhifuGoneBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'Tvsn'");
    target.Tvsn = (TextView) finder.castView(view, R.id.tv_sn, "field 'Tvsn'");
    view = finder.findRequiredView(source, R.id.again_payment, "field 'confirmpayment' and method 'onClick'");
    target.confirmpayment = (RelativeLayout) finder.castView(view, R.id.again_payment, "field 'confirmpayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.textview_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.textview_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.text_payways, "field 'tvPayWays'");
    target.tvPayWays = (TextView) finder.castView(view, R.id.text_payways, "field 'tvPayWays'");
  }

  /**
   * Clears each field that inject set. The click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.zhifuGoneBack = null;
    target.Tvsn = null;
    target.confirmpayment = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvPayWays = null;
  }
}
