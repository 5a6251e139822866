/*
 * Binds the fragment's six view fields to views found by resource id in its inflated layout and
 * routes clicks on the delete row to the fragment's click handler. reset clears the same six
 * fields.
 */
package dalmeVia.homeSearchActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Field and method binding for HomeAllSearchShopFragment.
 */
public class HomeAllSearchShopFragment$$ViewInjector<T extends dalmeVia.homeSearchActivity.HomeAllSearchShopFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is not in source, so the fragment's layout must contain
    // each of these ids. castView then returns the view as the type of the field it fills.
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.delete_ll, "field 'deleteLl' and method 'onViewClicked'");
    target.deleteLl = finder.castView(view, R.id.delete_ll, "field 'deleteLl'");
    // Each click on the delete row goes to onViewClicked. The debouncing listener from ButterKnife
    // ignores a click that follows too closely on another.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.id_flowlayoutHis, "field 'idFlowlayoutHis'");
    target.idFlowlayoutHis = finder.castView(view, R.id.id_flowlayoutHis, "field 'idFlowlayoutHis'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
  }

  /**
   * Nulls every field that inject set, so the fragment holds no views. The fragment's
   * onDestroyView reaches this through ButterKnife.reset.
   */
  @Override public void reset(T target) {
    target.idFlowlayout = null;
    target.deleteLl = null;
    target.idFlowlayoutHis = null;
    target.listView = null;
    target.smartRefreshLayout = null;
    target.view = null;
  }
}
