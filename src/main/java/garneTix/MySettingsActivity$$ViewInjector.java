/*
 * Binds the four views of the settings screen and gives each one a click listener. Every listener
 * calls onViewClicked with the tapped view, and the activity picks the action by that view's id.
 * reset nulls the four fields again.
 */
package garneTix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class MySettingsActivity$$ViewInjector<T extends MySettingsActivity> implements ButterKnife.Injector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The error text names both the field and the method because this id is needed for the
      // binding and for the click.
      view = (View)finder.findRequiredView(source, R.id.setting_back, "field \'settingBack\' and method \'onViewClicked\'");
      target.settingBack = (LinearLayout)finder.castView(view, R.id.setting_back, "field \'settingBack\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            // The tapped view is passed through because the activity's handler is shared and
            // switches on getId.
            target.onViewClicked(p0);
         }
      });
      // Login password, payment password and service contract rows follow the same lookup, cast
      // and debounced-listener pattern as the back row.
      view = (View)finder.findRequiredView(source, R.id.login_password, "field \'loginPassword\' and method \'onViewClicked\'");
      target.loginPassword = (ImageView)finder.castView(view, R.id.login_password, "field \'loginPassword\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.payment_pwd, "field \'paymentPwd\' and method \'onViewClicked\'");
      target.paymentPwd = (ImageView)finder.castView(view, R.id.payment_pwd, "field \'paymentPwd\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.service_contrac, "field \'serviceContrac\' and method \'onViewClicked\'");
      target.serviceContrac = (ImageView)finder.castView(view, R.id.service_contrac, "field \'serviceContrac\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override
   public void reset(T target) {
      // Clears every field set in inject; a view added there needs a matching line here.
      target.settingBack = null;
      target.loginPassword = null;
      target.paymentPwd = null;
      target.serviceContrac = null;
   }
}
