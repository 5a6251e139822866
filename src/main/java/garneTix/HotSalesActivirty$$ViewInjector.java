/*
 * Binds the hot-sales screen's three views by id into the activity's fields and sends clicks on
 * the back bar to onViewClicked. reset nulls the same fields so the activity stops holding the
 * views.
 */
package garneTix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class HotSalesActivirty$$ViewInjector<T extends HotSalesActivirty> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error carrying this description when the id is missing from the
    // layout, so a renamed id fails at inject time.
    view = finder.findRequiredView(source, R.id.browsing_history_back, "field 'browsingHistoryBack' and method 'onViewClicked'");
    target.browsingHistoryBack = finder.castView(view, R.id.browsing_history_back, "field 'browsingHistoryBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.browsing_gvHis, "field 'browsingGvHis'");
    target.browsingGvHis = finder.castView(view, R.id.browsing_gvHis, "field 'browsingGvHis'");
    view = finder.findRequiredView(source, R.id.custom_view, "field 'customView'");
    target.customView = finder.castView(view, R.id.custom_view, "field 'customView'");
  }

  @Override public void reset(T target) {
    target.browsingHistoryBack = null;
    target.browsingGvHis = null;
    target.customView = null;
  }
}
