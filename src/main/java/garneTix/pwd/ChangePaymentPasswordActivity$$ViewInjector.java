/*
 * Binds the three views of the payment-password screen onto a ChangePaymentPasswordActivity.
 * Clicks on the back and next views are routed to onViewClicked(View), and the clicked view is
 * passed along so the activity can branch on its id. reset nulls the three fields.
 */
package garneTix.pwd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

import view.widget.PayPwdEditText;

public class ChangePaymentPasswordActivity$$ViewInjector<T extends ChangePaymentPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setpaymentpwd_back, "field 'setpaymentpwdBack' and method 'onViewClicked'");
    target.setpaymentpwdBack = finder.castView(view, R.id.setpaymentpwd_back, "field 'setpaymentpwdBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the view that was actually clicked, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppe_pwd, "field 'ppePwd'");
    target.ppePwd = finder.castView(view, R.id.ppe_pwd, "field 'ppePwd'");
    view = finder.findRequiredView(source, R.id.next_on, "field 'nextOn' and method 'onViewClicked'");
    target.nextOn = finder.castView(view, R.id.next_on, "field 'nextOn'");
    // The next view gets its own debouncing listener. Any later setOnClickListener call on this
    // view replaces it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.setpaymentpwdBack = null;
    target.ppePwd = null;
    target.nextOn = null;
  }
}
