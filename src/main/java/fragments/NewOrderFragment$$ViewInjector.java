/*
 * Binds four views from a NewOrderFragment's layout to the fragment's fields and clears them
 * again. inject looks up each view by id in the source, requiring it to be present, and casts it
 * to the field's type; reset sets the same four fields back to null.
 */
package fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewOrderFragment$$ViewInjector<T extends NewOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what ButterKnife reports if the id is missing or the view
    // has the wrong widget type.
    view = (View) finder.findRequiredView(source, R.id.orderDmy_back, "field 'orderDmyBack'");
    target.orderDmyBack = (RelativeLayout) finder.castView(view, R.id.orderDmy_back, "field 'orderDmyBack'");
    view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (RelativeLayout) finder.castView(view, R.id.ll, "field 'll'");
    view = (View) finder.findRequiredView(source, R.id.order_tabs, "field 'orderTabs'");
    target.orderTabs = (TabLayout) finder.castView(view, R.id.order_tabs, "field 'orderTabs'");
    view = (View) finder.findRequiredView(source, R.id.order_pager, "field 'orderPager'");
    target.orderPager = (ViewPager) finder.castView(view, R.id.order_pager, "field 'orderPager'");
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView.
   */
  @Override public void reset(T target) {
    target.orderDmyBack = null;
    target.ll = null;
    target.orderTabs = null;
    target.orderPager = null;
  }
}
