/*
 * Binds the four views of the order-list layout onto the fragment's fields, and clears them again.
 * inject looks up each id in the given source as a required view and casts it to the field's type.
 * reset sets the same four fields back to null.
 */
package garneTix.allorder.shopAllorder;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopTabOneAllFrgament$$ViewInjector<T extends ShopTabOneAllFrgament> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView. A layout that lacks any of these ids therefore
   * fails here, and the quoted field name appears in the error, before any cast happens.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void reset(T target) {
    target.myorderNull = null;
    target.orderExpandableListView = null;
    target.orderLl = null;
    target.smartRefreshLayout = null;
  }
}
