/*
 * Binds each view field of the fragment to the view with the matching id under the given source
 * and casts it to the field's type. The all_check, delete_colletion and go_see views also get
 * click listeners that forward to the fragment's single onViewClicked, which dispatches on the
 * view id. The fragment calls inject from onCreateView and reset from onDestroyView, so the fields
 * hold views only between those two calls.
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

public class BaobeiFragment$$ViewInjector<T extends BaobeiFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the description
    // string names the field (and method) in that error.
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.baobei_listview, "field 'baobeiListview'");
    target.baobeiListview = (ListView) finder.castView(view, R.id.baobei_listview, "field 'baobeiListview'");
    view = finder.findRequiredView(source, R.id.all_check, "field 'allCheck' and method 'onViewClicked'");
    target.allCheck = (CheckBox) finder.castView(view, R.id.all_check, "field 'allCheck'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on delete or go_see runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_tv, "field 'checkTv'");
    target.checkTv = (TextView) finder.castView(view, R.id.check_tv, "field 'checkTv'");
    view = finder.findRequiredView(source, R.id.CheckAll_ll, "field 'CheckAllLl'");
    target.CheckAllLl = (LinearLayout) finder.castView(view, R.id.CheckAll_ll, "field 'CheckAllLl'");
    view = finder.findRequiredView(source, R.id.delete_colletion, "field 'deleteColletion' and method 'onViewClicked'");
    target.deleteColletion = (LinearLayout) finder.castView(view, R.id.delete_colletion, "field 'deleteColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_see, "field 'goSee' and method 'onViewClicked'");
    target.goSee = (ImageView) finder.castView(view, R.id.go_see, "field 'goSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_collectll, "field 'noCollectll'");
    target.noCollectll = (LinearLayout) finder.castView(view, R.id.no_collectll, "field 'noCollectll'");
  }

  /**
   * Nulls all eight fields so the fragment keeps no views after its view is destroyed; the
   * fragment's handler and callbacks check some of these for null for this reason.
   */
  @Override public void reset(T target) {
    target.smartRefreshLayout = null;
    target.baobeiListview = null;
    target.allCheck = null;
    target.checkTv = null;
    target.CheckAllLl = null;
    target.deleteColletion = null;
    target.goSee = null;
    target.noCollectll = null;
  }
}
