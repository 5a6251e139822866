/*
 * Binds the back view, the time text and the shopNowCz image of ShopDueToRemindActivity, and sends
 * clicks on back and shopNowCz to its onViewClicked through debouncing listeners; reset nulls the
 * three fields again.
 */
package garneTix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ShopDueToRemindActivity$$ViewInjector<T extends garneTix.ShopDueToRemindActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup raises an error naming the field if the id is absent from the layout. textTime is
   * only bound and gets no click listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.shop_NowCz, "field 'shopNowCz' and method 'onViewClicked'");
    target.shopNowCz = finder.castView(view, R.id.shop_NowCz, "field 'shopNowCz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.back = null;
    target.textTime = null;
    target.shopNowCz = null;
  }
}
