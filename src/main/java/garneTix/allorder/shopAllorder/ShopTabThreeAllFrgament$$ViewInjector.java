/*
 * Binds the four views of the order list fragment by resource id when its view is created, and
 * clears them again when that view is torn down. Each lookup goes through findRequiredView, so a
 * layout lacking any of these ids fails at inject time instead of leaving a null field.
 */
package garneTix.allorder.shopAllorder;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopTabThreeAllFrgament$$ViewInjector<T extends ShopTabThreeAllFrgament> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in the source, then cast to the field's declared type; the quoted field
   * description is only used in error messages.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myorder_null, "field 'myorderNull'");
    target.myorderNull = finder.castView(view, R.id.myorder_null, "field 'myorderNull'");
    view = finder.findRequiredView(source, R.id.order_expandableListView, "field 'orderExpandableListView'");
    target.orderExpandableListView = finder.castView(view, R.id.order_expandableListView, "field 'orderExpandableListView'");
    view = finder.findRequiredView(source, R.id.order_ll, "field 'orderLl'");
    target.orderLl = finder.castView(view, R.id.order_ll, "field 'orderLl'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  /**
   * Nulls every bound field so the fragment keeps no reference to a destroyed view hierarchy.
   */
  public void reset(T target) {
    target.myorderNull = null;
    target.orderExpandableListView = null;
    target.orderLl = null;
    target.smartRefreshLayout = null;
  }
}
