/*
 * Binds the address-selection screen's five views to the activity's fields by resource id. Clicks
 * on the back view and the add-address view are sent to onViewClicked. inject needs the layout to
 * be set already, so that every id resolves. reset clears the same five fields, so the two methods
 * must list the same members.
 */
package dalvaVan.xuanquAddressActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class XuanquShippingAddressActivity$$ViewInjector<T extends dalvaVan.xuanquAddressActivity.XuanquShippingAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its error when the id is missing from the
    // layout, so injection stops here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.location_back, "field 'locationBack' and method 'onViewClicked'");
    target.locationBack = finder.castView(view, R.id.location_back, "field 'locationBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shouhuo_list, "field 'shouhuoList'");
    target.shouhuoList = finder.castView(view, R.id.shouhuo_list, "field 'shouhuoList'");
    view = finder.findRequiredView(source, R.id.add_location, "field 'addLocation' and method 'onViewClicked'");
    target.addLocation = finder.castView(view, R.id.add_location, "field 'addLocation'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.address_null, "field 'addressNull'");
    target.addressNull = finder.castView(view, R.id.address_null, "field 'addressNull'");
  }

  /**
   * Drops every view reference so the activity no longer holds its views after unbinding; later
   * reads of these fields see null.
   */
  @Override public void reset(T target) {
    target.locationBack = null;
    target.shouhuoList = null;
    target.addLocation = null;
    target.ll = null;
    target.addressNull = null;
  }
}
