/*
 * Binds the three views of DyFragment's layout into its fields and clears them again, so the
 * fragment can reach its list, its load-more container and its empty-state panel through plain
 * fields.
 */
package shopHome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DyFragment$$ViewInjector<T extends DyFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id in source and cast to the field's type; ButterKnife fails, naming
   * the quoted field, when a view is absent or of another type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.question_lv, "field 'questionLv'");
    target.questionLv = (ListView) finder.castView(view, R.id.question_lv, "field 'questionLv'");
    view = (View) finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.none_dy, "field 'noneDy'");
    target.noneDy = (LinearLayout) finder.castView(view, R.id.none_dy, "field 'noneDy'");
  }

  /**
   * Reached through ButterKnife.reset in DyFragment.onDestroyView; the fragment's null checks on
   * these fields depend on this clearing.
   */
  @Override public void reset(T target) {
    target.questionLv = null;
    target.smartRefreshLayout = null;
    target.noneDy = null;
  }
}
