/*
 * Binds the activity's view fields and its back-button click for ButterKnife. inject looks up each
 * id in the source through the finder, casts the view to the field's type and stores it on the
 * target. reset sets the same eight fields back to null. The description strings passed with each
 * lookup only name the field or method in failure messages. inject must run before the activity
 * touches any of these fields, and nothing should use them after reset.
 */
package dalmeVia.allclassification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

import utils.MyGridView;
import utils.MyListView;

public class AllGoodsClassActivity$$ViewInjector<T extends AllGoodsClassActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_back, "field 'allBack' and method 'onViewClicked'");
    target.allBack = (RelativeLayout) finder.castView(view, R.id.all_back, "field 'allBack'");
    // The back button gets a debouncing listener, so rapid repeated taps collapse into a single
    // onViewClicked call, which finishes the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.rvSort = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_sort, "field 'rvSort'"), R.id.rv_sort, "field 'rvSort'");
    target.sx = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.sx, "field 'sx'"), R.id.sx, "field 'sx'");
    target.sortGv = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.sort_gv, "field 'sortGv'"), R.id.sort_gv, "field 'sortGv'");
    target.merTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.mer_tv, "field 'merTv'"), R.id.mer_tv, "field 'merTv'");
    target.merchantsLv = (MyListView) finder.castView(finder.findRequiredView(source, R.id.merchants_lv, "field 'merchantsLv'"), R.id.merchants_lv, "field 'merchantsLv'");
    target.singleGv = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.single_gv, "field 'singleGv'"), R.id.single_gv, "field 'singleGv'");
    target.None_dataTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.none_data, "field 'None_dataTv'"), R.id.none_data, "field 'None_dataTv'");
  }

  @Override public void reset(T target) {
    // Clears exactly the fields inject filled, so the target keeps no references to the views.
    target.allBack = null;
    target.rvSort = null;
    target.sx = null;
    target.sortGv = null;
    target.merTv = null;
    target.merchantsLv = null;
    target.singleGv = null;
    target.None_dataTv = null;
  }
}
