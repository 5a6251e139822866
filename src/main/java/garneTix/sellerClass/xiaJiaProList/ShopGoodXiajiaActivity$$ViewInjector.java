/*
 * Binds the twelve view fields of ShopGoodXiajiaActivity to views found by id in a source, and
 * detaches them again. inject looks up each required view, casts it into the matching field of the
 * target, and gives back, xs_allcheck and xs_xiajia a debouncing click listener that forwards to
 * the target's onViewClicked. reset nulls every field that inject set.
 */
package garneTix.sellerClass.xiaJiaProList;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.example.nuantong.nuantongapp.R;

public class ShopGoodXiajiaActivity$$ViewInjector<T extends ShopGoodXiajiaActivity> implements ButterKnife.Injector<T> {
  /**
   * The string passed to each lookup names the field, and the method where one is bound, so that a
   * failure to find that id can say what it was for.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener goes on the view just looked up for back. It must be attached before the local
    // view is reassigned to the next lookup, or it would land on the wrong view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_sort, "field 'rvSort'");
    target.rvSort = finder.castView(view, R.id.rv_sort, "field 'rvSort'");
    view = finder.findRequiredView(source, R.id.GridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.GridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.po, "field 'po'");
    target.po = finder.castView(view, R.id.po, "field 'po'");
    view = finder.findRequiredView(source, R.id.no_shopGood, "field 'noShopGood'");
    target.noShopGood = finder.castView(view, R.id.no_shopGood, "field 'noShopGood'");
    // The all-select checkbox is both stored and wired to onViewClicked, like back and xs_xiajia.
    view = finder.findRequiredView(source, R.id.xs_allcheck, "field 'xsAllcheck' and method 'onViewClicked'");
    target.xsAllcheck = finder.castView(view, R.id.xs_allcheck, "field 'xsAllcheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_tv, "field 'checkTv'");
    target.checkTv = finder.castView(view, R.id.check_tv, "field 'checkTv'");
    view = finder.findRequiredView(source, R.id.xs_xiajia, "field 'xsXiajia' and method 'onViewClicked'");
    target.xsXiajia = finder.castView(view, R.id.xs_xiajia, "field 'xsXiajia'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_down, "field 'text_down'");
    target.text_down = finder.castView(view, R.id.text_down, "field 'text_down'");
    view = finder.findRequiredView(source, R.id.CheckAll_ll, "field 'CheckAllLl'");
    target.CheckAllLl = finder.castView(view, R.id.CheckAll_ll, "field 'CheckAllLl'");
  }

  /**
   * Clears only the field references. The click listeners attached in inject stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.rvSort = null;
    target.gridView = null;
    target.listview = null;
    target.xRefreshView = null;
    target.po = null;
    target.noShopGood = null;
    target.xsAllcheck = null;
    target.checkTv = null;
    target.xsXiajia = null;
    target.text_down = null;
    target.CheckAllLl = null;
  }
}
