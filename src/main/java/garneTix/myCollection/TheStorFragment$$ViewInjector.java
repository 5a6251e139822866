/*
 * Binds the fragment's views from its inflated layout into the target's fields by id, casting each
 * to the field's type. Three of them, the select-all box, the delete bar and the go-see image,
 * also get click listeners that all forward to target.onViewClicked, which then branches on the
 * view id. inject must run before any bound field is read, and reset nulls every field so code can
 * tell when the view is gone.
 */
package garneTix.myCollection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TheStorFragment$$ViewInjector<T extends TheStorFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here rather than
   * leaving a null field; the quoted text names the field and method in that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_listview, "field 'storeListview'");
    target.storeListview = (ListView) finder.castView(view, R.id.store_listview, "field 'storeListview'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    // This id is both a field and a click target, so the same view gets a cast into the field and
    // a listener below.
    view = finder.findRequiredView(source, R.id.collection_check, "field 'collectionCheck' and method 'onViewClicked'");
    target.collectionCheck = (CheckBox) finder.castView(view, R.id.collection_check, "field 'collectionCheck'");
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_tv, "field 'checkTv'");
    target.checkTv = (TextView) finder.castView(view, R.id.check_tv, "field 'checkTv'");
    view = finder.findRequiredView(source, R.id.CheckAll_ll, "field 'CheckAllLl'");
    target.CheckAllLl = (LinearLayout) finder.castView(view, R.id.CheckAll_ll, "field 'CheckAllLl'");
    view = finder.findRequiredView(source, R.id.delete_shouc, "field 'deleteShouc' and method 'onViewClicked'");
    target.deleteShouc = (LinearLayout) finder.castView(view, R.id.delete_shouc, "field 'deleteShouc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_see, "field 'goSee' and method 'onViewClicked'");
    target.goSee = (ImageView) finder.castView(view, R.id.go_see, "field 'goSee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_collectll, "field 'noCollectll'");
    target.noCollectll = (LinearLayout) finder.castView(view, R.id.no_collectll, "field 'noCollectll'");
  }

  /**
   * Clears the same eight fields that inject set; listeners stay on the views, so onViewClicked
   * can still arrive while its fields are null.
   */
  @Override public void reset(T target) {
    target.storeListview = null;
    target.smartRefreshLayout = null;
    target.collectionCheck = null;
    target.checkTv = null;
    target.CheckAllLl = null;
    target.deleteShouc = null;
    target.goSee = null;
    target.noCollectll = null;
  }
}
