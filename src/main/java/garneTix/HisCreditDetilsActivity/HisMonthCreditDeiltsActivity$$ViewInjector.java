/*
 * Binds the ten views of the monthly bill detail layout into a HisMonthCreditDeiltsActivity and
 * routes clicks on four of them, the back, pay-now, installment and prepay views, to its single
 * onViewClicked(View) method. inject looks up, casts and assigns each view; reset clears the
 * references.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class HisMonthCreditDeiltsActivity$$ViewInjector<T extends HisMonthCreditDeiltsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup below throws when its id is absent, using the quoted text to name the field in
    // the message.
    view = finder.findRequiredView(source, R.id.monthAcc, "field 'monthAcc'");
    target.monthAcc = finder.castView(view, R.id.monthAcc, "field 'monthAcc'");
    view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onViewClicked'");
    target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
    // The clicked view is passed on so onViewClicked can switch on its id; the debouncing listener
    // ignores a second click that arrives before the first one's re-enable runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_deilts, "field 'creditDeilts'");
    target.creditDeilts = finder.castView(view, R.id.credit_deilts, "field 'creditDeilts'");
    view = finder.findRequiredView(source, R.id.dueDate, "field 'dueDate'");
    target.dueDate = finder.castView(view, R.id.dueDate, "field 'dueDate'");
    view = finder.findRequiredView(source, R.id.account_money, "field 'accountMoney'");
    target.accountMoney = finder.castView(view, R.id.account_money, "field 'accountMoney'");
    view = finder.findRequiredView(source, R.id.account_list, "field 'accountList'");
    target.accountList = finder.castView(view, R.id.account_list, "field 'accountList'");
    // Pay-now, installment and prepay share the back view's handler method, but each gets its own
    // listener instance.
    view = finder.findRequiredView(source, R.id.now_pay, "field 'nowPay' and method 'onViewClicked'");
    target.nowPay = finder.castView(view, R.id.now_pay, "field 'nowPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aging_pay, "field 'agingPay' and method 'onViewClicked'");
    target.agingPay = finder.castView(view, R.id.aging_pay, "field 'agingPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aging_prep, "field 'agingPrep' and method 'onViewClicked'");
    target.agingPrep = finder.castView(view, R.id.aging_prep, "field 'agingPrep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // payBill_ll gets no click handler; the activity only toggles it between visible and gone.
    view = finder.findRequiredView(source, R.id.payBill_ll, "field 'payBillLl'");
    target.payBillLl = finder.castView(view, R.id.payBill_ll, "field 'payBillLl'");
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on the views and still hold the
   * target.
   */
  @Override public void reset(T target) {
    target.monthAcc = null;
    target.accountBack = null;
    target.creditDeilts = null;
    target.dueDate = null;
    target.accountMoney = null;
    target.accountList = null;
    target.nowPay = null;
    target.agingPay = null;
    target.agingPrep = null;
    target.payBillLl = null;
  }
}
