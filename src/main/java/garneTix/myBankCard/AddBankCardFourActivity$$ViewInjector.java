/*
 * Binds the completion screen's back and payWancheng views to the activity's fields of the same
 * names. Taps on both go to onViewClicked through debouncing listeners that filter rapid repeat
 * taps. Each view is looked up as required, so inject must run after the layout is set.
 */
package garneTix.myBankCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class AddBankCardFourActivity$$ViewInjector<T extends AddBankCardFourActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_wancheng, "field 'payWancheng' and method 'onViewClicked'");
    target.payWancheng = finder.castView(view, R.id.pay_wancheng, "field 'payWancheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls both fields so the unbound activity keeps no reference to its views.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.payWancheng = null;
  }
}
