/*
 * Binds SetPaymentPwdActivity's back layout, PayPwdEditText and next image into its fields. Only
 * the back layout gets a listener, which calls the no-argument onViewClicked().
 */
package garneTix.pwd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

import view.widget.PayPwdEditText;

public class SetPaymentPwdActivity$$ViewInjector<T extends SetPaymentPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setpaymentpwd_back, "field 'setpaymentpwdBack' and method 'onViewClicked'");
    target.setpaymentpwdBack = finder.castView(view, R.id.setpaymentpwd_back, "field 'setpaymentpwdBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.ppe_pwd, "field 'ppePwd'");
    target.ppePwd = finder.castView(view, R.id.ppe_pwd, "field 'ppePwd'");
    // next_on is bound without a listener; the activity attaches its click handling later, once
    // password entry finishes.
    view = finder.findRequiredView(source, R.id.next_on, "field 'next_on'");
    target.next_on = finder.castView(view, R.id.next_on, "field 'next_on'");
  }

  @Override public void reset(T target) {
    target.setpaymentpwdBack = null;
    target.ppePwd = null;
    target.next_on = null;
  }
}
