/*
 * Binds the eight views of the payment screen to MyOrderPayActivity's fields and releases them
 * again. inject looks up each id in the given source as a required view and casts it to the
 * field's type. reset nulls the same eight fields. inject has to run before the activity reads any
 * of these fields, which it does through ButterKnife.inject in onCreate.
 */
package garneTix.allorder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class MyOrderPayActivity$$ViewInjector<T extends MyOrderPayActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted field names passed with each id are used only to describe the field in the error
   * raised when a required view is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_pay_back, "field 'orderPayBack'");
    target.orderPayBack = finder.castView(view, R.id.order_pay_back, "field 'orderPayBack'");
    view = finder.findRequiredView(source, R.id.confirm_payment, "field 'confirmPayment'");
    target.confirmPayment = finder.castView(view, R.id.confirm_payment, "field 'confirmPayment'");
    view = finder.findRequiredView(source, R.id.zhifubao_appliy, "field 'zhifubaoAppliy'");
    target.zhifubaoAppliy = finder.castView(view, R.id.zhifubao_appliy, "field 'zhifubaoAppliy'");
    view = finder.findRequiredView(source, R.id.checkbox_WxApply, "field 'checkboxWxApply'");
    target.checkboxWxApply = finder.castView(view, R.id.checkbox_WxApply, "field 'checkboxWxApply'");
    view = finder.findRequiredView(source, R.id.Zfb_rl, "field 'Zfb'");
    target.Zfb = finder.castView(view, R.id.Zfb_rl, "field 'Zfb'");
    view = finder.findRequiredView(source, R.id.Wx_rl, "field 'Wxrl'");
    target.Wxrl = finder.castView(view, R.id.Wx_rl, "field 'Wxrl'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_orSN, "field 'tvSN'");
    target.tvSN = finder.castView(view, R.id.tv_orSN, "field 'tvSN'");
  }

  /**
   * Clears every field that inject set, so the activity sees null for all eight views afterwards.
   */
  @Override public void reset(T target) {
    target.orderPayBack = null;
    target.confirmPayment = null;
    target.zhifubaoAppliy = null;
    target.checkboxWxApply = null;
    target.Zfb = null;
    target.Wxrl = null;
    target.tvMoney = null;
    target.tvSN = null;
  }
}
