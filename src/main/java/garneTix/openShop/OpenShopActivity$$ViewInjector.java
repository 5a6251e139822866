/*
 * Binds OpenShopActivity's views by resource id into its fields and sends taps on three of them to
 * its onViewClicked. inject handles each view in a fixed order: find it, cast it to the field's
 * type, and for the back, agreement and open views attach a click listener that calls back into
 * the target. reset undoes the field half of that work.
 */
package garneTix.openShop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class OpenShopActivity$$ViewInjector<T extends garneTix.openShop.OpenShopActivity>  implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. ButterKnife's Finder throws if source has no view with the id, and
   * castView throws if the view is not of the field's type. The quoted text names the field or
   * method in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_back, "field 'openBack' and method 'onViewClicked'");
    target.openBack = (RelativeLayout) finder.castView(view, R.id.open_back, "field 'openBack'");
    // The debouncing listener drops repeat taps until it re-arms, so a fast double tap reaches
    // onViewClicked once. All three listeners call the same method, which tells the views apart by
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.money_content, "field 'moneyContent'");
    target.moneyContent = (TextView) finder.castView(view, R.id.money_content, "field 'moneyContent'");
    view = finder.findRequiredView(source, R.id.open_lv, "field 'openLv'");
    target.openLv = (ListView) finder.castView(view, R.id.open_lv, "field 'openLv'");
    view = finder.findRequiredView(source, R.id.Automatic_renewal_Checkbox, "field 'AutomaticRenewalCheckbox'");
    target.AutomaticRenewalCheckbox = (CheckBox) finder.castView(view, R.id.Automatic_renewal_Checkbox, "field 'AutomaticRenewalCheckbox'");
    view = finder.findRequiredView(source, R.id.Remind_before_service_Checkbox, "field 'RemindBeforeServiceCheckbox'");
    target.RemindBeforeServiceCheckbox = (CheckBox) finder.castView(view, R.id.Remind_before_service_Checkbox, "field 'RemindBeforeServiceCheckbox'");
    view = finder.findRequiredView(source, R.id.service_agreement, "field 'serviceAgreement' and method 'onViewClicked'");
    target.serviceAgreement = (TextView) finder.castView(view, R.id.service_agreement, "field 'serviceAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_argee, "field 'checkArgee'");
    target.checkArgee = (CheckBox) finder.castView(view, R.id.check_argee, "field 'checkArgee'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = (TextView) finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.Immediately_opened, "field 'ImmediatelyOpened' and method 'onViewClicked'");
    target.ImmediatelyOpened = (TextView) finder.castView(view, R.id.Immediately_opened, "field 'ImmediatelyOpened'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets all nine bound fields back to null. The click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.openBack = null;
    target.moneyContent = null;
    target.openLv = null;
    target.AutomaticRenewalCheckbox = null;
    target.RemindBeforeServiceCheckbox = null;
    target.serviceAgreement = null;
    target.checkArgee = null;
    target.totalPrice = null;
    target.ImmediatelyOpened = null;
  }
}
