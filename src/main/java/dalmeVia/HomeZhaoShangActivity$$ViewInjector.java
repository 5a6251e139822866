/*
 * Binds the back button, product grid and refresh layout into a HomeZhaoShangActivity through
 * ButterKnife's Finder, and routes back-button clicks through a debouncing listener to
 * onViewClicked. reset clears all three fields.
 */
package dalmeVia;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeZhaoShangActivity$$ViewInjector<T extends HomeZhaoShangActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, and it appears in the error if
    // the view is missing.
    view = (View) finder.findRequiredView(source, R.id.homezhao_back, "field 'homezhaoBack' and method 'onViewClicked'");
    target.homezhaoBack = finder.castView(view, R.id.homezhao_back, "field 'homezhaoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.home_zhaoGv, "field 'homeZhaoGv'");
    target.homeZhaoGv = finder.castView(view, R.id.home_zhaoGv, "field 'homeZhaoGv'");
    view = (View) finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  /**
   * Nulling the fields drops the references to the views so they are not used after unbinding.
   */
  @Override public void reset(T target) {
    target.homezhaoBack = null;
    target.homeZhaoGv = null;
    target.smartRefreshLayout = null;
  }
}
