/*
 * Binds the shipping-address screen's views by id into the activity's fields and wires its two
 * clickable views to the activity's click handler; reset clears those fields again.
 */
package syteNo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class XuanquOrederContentShippingAddressActivity$$ViewInjector<T extends XuanquOrederContentShippingAddressActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with its description text when the id is absent from source,
   * and castView checks the declared widget type, so the layout must contain all five ids with
   * matching widget types.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.location_back, "field 'locationBack' and method 'onViewClicked'");
    target.locationBack = (RelativeLayout) finder.castView(view, R.id.location_back, "field 'locationBack'");
    // The debouncing listener swallows rapid repeat clicks, so one quick double tap on back or add
    // cannot start two activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.shouhuo_list, "field 'shouhuoList'");
    target.shouhuoList = (ListView) finder.castView(view, R.id.shouhuo_list, "field 'shouhuoList'");
    view = (View) finder.findRequiredView(source, R.id.add_location, "field 'addLocation' and method 'onViewClicked'");
    target.addLocation = (LinearLayout) finder.castView(view, R.id.add_location, "field 'addLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (RelativeLayout) finder.castView(view, R.id.ll, "field 'll'");
    view = (View) finder.findRequiredView(source, R.id.address_null, "field 'addressNull'");
    target.addressNull = (ImageView) finder.castView(view, R.id.address_null, "field 'addressNull'");
  }

  /**
   * Nulls every bound field so the activity holds no view references once it is unbound.
   */
  @Override public void reset(T target) {
    target.locationBack = null;
    target.shouhuoList = null;
    target.addLocation = null;
    target.ll = null;
    target.addressNull = null;
  }
}
