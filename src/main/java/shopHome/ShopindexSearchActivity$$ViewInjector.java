/*
 * Binds the search screen's views to the fields of ShopindexSearchActivity and wires the cancel
 * view to its onViewClicked method. reset clears the same five fields.
 */
package shopHome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

/**
 * Injector for shopHome.ShopindexSearchActivity
 */
public class ShopindexSearchActivity$$ViewInjector<T extends shopHome.ShopindexSearchActivity> implements ButterKnife.Injector<T> {

  /**
   * Each view is looked up by id in source, cast to the field's declared type and stored on
   * target. findRequiredView fails when an id is absent, so the layout must contain all five ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.et_string, "field 'etString'");
    target.etString = finder.castView(view, R.id.et_string, "field 'etString'");

    view = finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onViewClicked'");
    target.searchCancle = finder.castView(view, R.id.search_cancle, "field 'searchCancle'");
    // The debouncing listener ignores further clicks until the main loop has run after the first
    // one, so a quick double tap on cancel calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.gv, "field 'GridView'");
    target.GridView = finder.castView(view, R.id.gv, "field 'GridView'");

    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");

    view = finder.findRequiredView(source, R.id.serach_null, "field 'serachNull'");
    target.serachNull = finder.castView(view, R.id.serach_null, "field 'serachNull'");
  }

  /**
   * Nulls every field that inject set, so the activity keeps no view references. The click
   * listener stays on the view itself.
   */
  @Override public void reset(T target) {

    target.etString = null;
    target.searchCancle = null;
    target.GridView = null;
    target.smartRefreshLayout = null;
    target.serachNull = null;
  }
}
