/*
 * Binds the transaction-detail screen's ten views to a BalanceSubContentActivity by id and casts
 * each one to its field's type. It also routes clicks on the back view to the target's no-argument
 * onViewClicked. Every lookup is required, so a layout missing any of these ids makes inject fail
 * with the quoted field name. reset nulls the same ten fields.
 */
package garneTix.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class BalanceSubContentActivity$$ViewInjector<T extends BalanceSubContentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onViewClicked'");
    target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
    // Debounced so rapid repeated taps call onViewClicked, and so finish, only once. The clicked
    // view is not passed on, because the target method takes no argument.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    // The remaining nine views are display-only and get no listener; the activity's handler fills
    // them.
    view = finder.findRequiredView(source, R.id.price, "field 'Aprice'");
    target.Aprice = finder.castView(view, R.id.price, "field 'Aprice'");
    view = finder.findRequiredView(source, R.id.status, "field 'Astatus'");
    target.Astatus = finder.castView(view, R.id.status, "field 'Astatus'");
    view = finder.findRequiredView(source, R.id.name_content, "field 'nameContent'");
    target.nameContent = finder.castView(view, R.id.name_content, "field 'nameContent'");
    view = finder.findRequiredView(source, R.id.pay_ways, "field 'payWays'");
    target.payWays = finder.castView(view, R.id.pay_ways, "field 'payWays'");
    view = finder.findRequiredView(source, R.id.pay_acount, "field 'payAcount'");
    target.payAcount = finder.castView(view, R.id.pay_acount, "field 'payAcount'");
    view = finder.findRequiredView(source, R.id.creat_time, "field 'creatTime'");
    target.creatTime = finder.castView(view, R.id.creat_time, "field 'creatTime'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.remarks, "field 'remarks'");
    target.remarks = finder.castView(view, R.id.remarks, "field 'remarks'");
    view = finder.findRequiredView(source, R.id.remarksrl, "field 'remarksrl'");
    target.remarksrl = finder.castView(view, R.id.remarksrl, "field 'remarksrl'");
  }

  /**
   * Clears every field that inject set, so the target drops its views after unbinding.
   */
  @Override public void reset(T target) {
    target.accountBack = null;
    target.Aprice = null;
    target.Astatus = null;
    target.nameContent = null;
    target.payWays = null;
    target.payAcount = null;
    target.creatTime = null;
    target.orderId = null;
    target.remarks = null;
    target.remarksrl = null;
  }
}
