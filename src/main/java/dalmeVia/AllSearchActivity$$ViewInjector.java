/*
 * Binds the search screen's views to AllSearchActivity fields by resource id and wires two of them
 * to its click handler; reset clears the same fields. inject must run before the activity touches
 * any of these fields. Each lookup goes through findRequiredView, so a missing id fails with the
 * quoted description rather than leaving a field null.
 */
package dalmeVia;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.example.nuantong.nuantongapp.R;

import utils.MyListView;

public class AllSearchActivity$$ViewInjector<T extends AllSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view = finder.findRequiredView(source, R.id.et_string, "field 'etString'");
    target.etString = finder.castView(view, R.id.et_string, "field 'etString'");
    // search_cancle and clear_his both forward to onViewClicked, which tells them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onViewClicked'");
    target.searchCancle = finder.castView(view, R.id.search_cancle, "field 'searchCancle'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so one tap cannot fire the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.serach_gv, "field 'serachGv'");
    target.serachGv = finder.castView(view, R.id.serach_gv, "field 'serachGv'");
    view = finder.findRequiredView(source, R.id.hos_gv, "field 'hosGv'");
    target.hosGv = finder.castView(view, R.id.hos_gv, "field 'hosGv'");
    view = finder.findRequiredView(source, R.id.clear_his, "field 'clearHis' and method 'onViewClicked'");
    target.clearHis = finder.castView(view, R.id.clear_his, "field 'clearHis'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    // The field named GridView shares its name with the widget type; the cast result takes the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.GridView, "field 'GridView'");
    target.GridView = finder.castView(view, R.id.GridView, "field 'GridView'");
    view = finder.findRequiredView(source, R.id.custom_view, "field 'customView'");
    target.customView = finder.castView(view, R.id.custom_view, "field 'customView'");
    view = finder.findRequiredView(source, R.id.his_ll, "field 'hisLl'");
    target.hisLl = finder.castView(view, R.id.his_ll, "field 'hisLl'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds its views after unbinding.
   */
  @Override public void reset(T target) {
    target.searchIv = null;
    target.etString = null;
    target.searchCancle = null;
    target.serachGv = null;
    target.hosGv = null;
    target.clearHis = null;
    target.searchLl = null;
    target.GridView = null;
    target.customView = null;
    target.hisLl = null;
  }
}
