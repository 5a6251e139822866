/*
 * Binds the six views of the payment-success screen by id into the activity's fields. It fails
 * with the quoted field text if any id is missing or holds another widget type. No click handlers
 * are set here; the activity wires them itself.
 */
package syteNo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class YuePayAllGoneActivity$$ViewInjector<T extends YuePayAllGoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.order_sn, "field 'orderSn'");
    target.orderSn = (TextView) finder.castView(view, R.id.order_sn, "field 'orderSn'");
    view = (View) finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'");
    target.orderMoney = (TextView) finder.castView(view, R.id.order_money, "field 'orderMoney'");
    view = (View) finder.findRequiredView(source, R.id.pay_ways, "field 'payWays'");
    target.payWays = (TextView) finder.castView(view, R.id.pay_ways, "field 'payWays'");
    view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = (ImageView) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = (View) finder.findRequiredView(source, R.id.bohao_tel, "field 'bohaoTel'");
    target.bohaoTel = (TextView) finder.castView(view, R.id.bohao_tel, "field 'bohaoTel'");
    view = (View) finder.findRequiredView(source, R.id.bohao_rl, "field 'bohaoRl'");
    target.bohaoRl = (LinearLayout) finder.castView(view, R.id.bohao_rl, "field 'bohaoRl'");
  }

  /**
   * Clears all six references so the views are not held once unbound.
   */
  @Override public void reset(T target) {
    target.orderSn = null;
    target.orderMoney = null;
    target.payWays = null;
    target.confirmBtn = null;
    target.bohaoTel = null;
    target.bohaoRl = null;
  }
}
