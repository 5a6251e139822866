/*
 * Binds the order screen's tab strip, pager and back view onto an AllorderActivity and routes the
 * back view's click to its onClick method. inject looks each view up by id, failing if it is
 * absent, and casts it to the field's type. reset clears the same three fields afterwards.
 */
package garneTix.allorder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class AllorderActivity$$ViewInjector<T extends AllorderActivity>
        implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_tabs, "field 'orderTabs'");

      target.orderTabs = finder.castView(view, R.id.order_tabs, "field 'orderTabs'");
    view = finder.findRequiredView(source, R.id.order_pager, "field 'orderPager'");

      target.orderPager = finder.castView(view, R.id.order_pager, "field 'orderPager'");
    view = finder.findRequiredView(source, R.id.orderDmy_back, "field 'orderDmyBack' and method 'onClick'");

     target.orderDmyBack = finder.castView(view, R.id.orderDmy_back, "field 'orderDmyBack'");
    // The debouncing listener suppresses repeated clicks arriving in quick succession, so a fast
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {

          target.onClick();
      }
    });
  }

  @Override public void reset(T target) {

      target.orderTabs = null;
      target.orderPager = null;
      target.orderDmyBack = null;
  }
}
