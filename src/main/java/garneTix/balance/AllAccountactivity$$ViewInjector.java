/*
 * Binds the balance screen's views to an AllAccountactivity's fields and wires its clickable views
 * through ButterKnife. inject looks up fourteen views by id, casts each one to its field's type
 * and stores it on the target. The back view, the details text and both top-up images also get a
 * click listener that forwards to target.onViewClicked(View), where the clicked view's id picks
 * the action. reset clears the same fourteen fields, so the target no longer holds the views after
 * unbinding.
 */
package garneTix.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class AllAccountactivity$$ViewInjector<T extends AllAccountactivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the source, so every view listed in inject must exist in the layout. The description
    // also names the click method tied to the view.
    view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onViewClicked'");
    target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // on back or a top-up image produces one onViewClicked call. The view passed on lets
    // onViewClicked switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.balance_mingxi, "field 'balanceMingxi' and method 'onViewClicked'");
    target.balanceMingxi = finder.castView(view, R.id.balance_mingxi, "field 'balanceMingxi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    // Views bound without a listener are display-only; the activity's handler fills their text.
    view = finder.findRequiredView(source, R.id.all_balanceTv, "field 'allBalanceTv'");
    target.allBalanceTv = finder.castView(view, R.id.all_balanceTv, "field 'allBalanceTv'");
    view = finder.findRequiredView(source, R.id.top_up, "field 'topUp' and method 'onViewClicked'");
    target.topUp = finder.castView(view, R.id.top_up, "field 'topUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.balanceTv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, R.id.balanceTv, "field 'balanceTv'");
    view = finder.findRequiredView(source, R.id.top_upFund, "field 'topUpFund' and method 'onViewClicked'");
    target.topUpFund = finder.castView(view, R.id.top_upFund, "field 'topUpFund'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.Fund_balanceTv, "field 'FundBalanceTv'");
    target.FundBalanceTv = finder.castView(view, R.id.Fund_balanceTv, "field 'FundBalanceTv'");
    // The three containers bound from here to accout_shopLL are what initView shows or hides to
    // switch between the retail and merchant layouts.
    view = finder.findRequiredView(source, R.id.user_Accountrl, "field 'user_Accountrl'");
    target.user_Accountrl = finder.castView(view, R.id.user_Accountrl, "field 'user_Accountrl'");
    view = finder.findRequiredView(source, R.id.user_Accountrl2, "field 'user_Accountrl2'");
    target.user_Accountrl2 = finder.castView(view, R.id.user_Accountrl2, "field 'user_Accountrl2'");
    view = finder.findRequiredView(source, R.id.accout_shopLL, "field 'accout_shopLL'");
    target.accout_shopLL = finder.castView(view, R.id.accout_shopLL, "field 'accout_shopLL'");
    view = finder.findRequiredView(source, R.id.Freeze_the_balanceTv, "field 'FreezeTheBalanceTv'");
    target.FreezeTheBalanceTv = finder.castView(view, R.id.Freeze_the_balanceTv, "field 'FreezeTheBalanceTv'");
    view = finder.findRequiredView(source, R.id.Credit_balanceTv, "field 'CreditBalanceTv'");
    target.CreditBalanceTv = finder.castView(view, R.id.Credit_balanceTv, "field 'CreditBalanceTv'");
    // textViewTixian gets no listener here; AllAccountactivity.initView attaches its own click
    // handler each time it runs.
    view = finder.findRequiredView(source, R.id.textView_tixian, "field 'textViewTixian'");
    target.textViewTixian = finder.castView(view, R.id.textView_tixian, "field 'textViewTixian'");
    view = finder.findRequiredView(source, R.id.cash_balanceTv, "field 'cashbalanceTv'");
    target.cashbalanceTv = finder.castView(view, R.id.cash_balanceTv, "field 'cashbalanceTv'");
  }

  /**
   * Nulls exactly the fourteen fields that inject assigned. After this the target holds no
   * references to the views or, through them, to the click listeners.
   */
  @Override public void reset(T target) {
    target.accountBack = null;
    target.balanceMingxi = null;
    target.allBalanceTv = null;
    target.topUp = null;
    target.balanceTv = null;
    target.topUpFund = null;
    target.FundBalanceTv = null;
    target.user_Accountrl = null;
    target.user_Accountrl2 = null;
    target.accout_shopLL = null;
    target.FreezeTheBalanceTv = null;
    target.CreditBalanceTv = null;
    target.textViewTixian = null;
    target.cashbalanceTv = null;
  }
}
