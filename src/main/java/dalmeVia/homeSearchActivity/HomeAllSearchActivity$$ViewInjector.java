/*
 * Binds the five views of HomeAllSearchActivity from their layout ids into the activity's fields
 * and makes a tap on the cancel text call onViewClicked. Each view is looked up as required and
 * then cast to its field's type. reset nulls the same five fields.
 */
package dalmeVia.homeSearchActivity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class HomeAllSearchActivity$$ViewInjector<T extends HomeAllSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
    target.searchIv = (ImageView) finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view = (View) finder.findRequiredView(source, R.id.et_string, "field 'etString'");
    target.etString = (EditText) finder.castView(view, R.id.et_string, "field 'etString'");
    // The one lookup serves both the searchCancle field and the click binding. The message names
    // both, so a missing view reports both uses.
    view = (View) finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onViewClicked'");
    target.searchCancle = (TextView) finder.castView(view, R.id.search_cancle, "field 'searchCancle'");
    // A debouncing listener drops further taps that arrive before the first one has been handled,
    // so finish is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = (View) finder.findRequiredView(source, R.id.ViewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.ViewPager, "field 'viewPager'");
  }

  /**
   * Clears every field set in inject, so the activity holds no views after reset.
   */
  @Override public void reset(T target) {
    target.searchIv = null;
    target.etString = null;
    target.searchCancle = null;
    target.tab = null;
    target.viewPager = null;
  }
}
