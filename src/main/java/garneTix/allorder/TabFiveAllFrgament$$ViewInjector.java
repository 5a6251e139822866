/*
 * Binds the fragment's four view fields to views found by id in the given source, casting each
 * view to its field's type. reset sets the same fields back to null, so the fragment can tell when
 * its views are gone.
 */
package garneTix.allorder;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabFiveAllFrgament$$ViewInjector<T extends TabFiveAllFrgament> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // that id, so every id here must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.myorder_null, "field 'myorderNull'");
    target.myorderNull = (ImageView) finder.castView(view, R.id.myorder_null, "field 'myorderNull'");
    view = (View) finder.findRequiredView(source, R.id.order_expandableListView, "field 'orderExpandableListView'");
    target.orderExpandableListView = (ExpandableListView) finder.castView(view, R.id.order_expandableListView, "field 'orderExpandableListView'");
    view = (View) finder.findRequiredView(source, R.id.order_ll, "field 'orderLl'");
    target.orderLl = (LinearLayout) finder.castView(view, R.id.order_ll, "field 'orderLl'");
    view = (View) finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  @Override
  public void reset(T target) {
    // After this the fragment's handler sees null views and skips responses that arrive late.
    target.myorderNull = null;
    target.orderExpandableListView = null;
    target.orderLl = null;
    target.smartRefreshLayout = null;
  }
}
