/*
 * Binds the confirmation screen's back button, password box and next image to the activity's
 * fields, and sends back-button clicks to onViewClicked through a debouncing listener. inject must
 * run before the activity reads those fields, and reset sets them back to null.
 */
package garneTix.pwd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

import view.widget.PayPwdEditText;

public class ConfirmSetPaymentPwdActivity$$ViewInjector<T extends garneTix.pwd.ConfirmSetPaymentPwdActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the description string if the id is absent, so each of
        // these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.setpaymentpwd_back, "field 'setpaymentpwdBack' and method 'onViewClicked'");
        target.setpaymentpwdBack = finder.castView(view, R.id.setpaymentpwd_back, "field 'setpaymentpwdBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.ppe_pwd, "field 'ppePwd'");
        target.ppePwd = finder.castView(view, R.id.ppe_pwd, "field 'ppePwd'");
        view = finder.findRequiredView(source, R.id.next_on, "field 'next_on'");
        target.next_on = finder.castView(view, R.id.next_on, "field 'next_on'");
    }

    @Override
    public void reset(T target) {
        target.setpaymentpwdBack = null;
        target.ppePwd = null;
        target.next_on = null;
    }
}
