/*
 * Binds PayMentPwdActivity's back layout and two image views to its fields and forwards a click on
 * each to onViewClicked(View). It uses the same ids as the login-password screen. reset clears
 * those three fields again.
 */
package garneTix.pwd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class PayMentPwdActivity$$ViewInjector<T extends PayMentPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if login_back is absent, so the
    // payment_password layout must carry all three ids.
    view = finder.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = finder.castView(view, R.id.login_back, "field 'loginBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.update_Password, "field 'updatePassword' and method 'onViewClicked'");
    target.updatePassword = finder.castView(view, R.id.update_Password, "field 'updatePassword'");
    // The debouncing listener drops clicks delivered before the main thread re-enables it, then
    // forwards the view so the target can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_login_password, "field 'forgetLoginPassword' and method 'onViewClicked'");
    target.forgetLoginPassword = finder.castView(view, R.id.forget_login_password, "field 'forgetLoginPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.loginBack = null;
    target.updatePassword = null;
    target.forgetLoginPassword = null;
  }
}
