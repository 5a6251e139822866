/*
 * Wires the city picker screen's views for ButterKnife. inject fills cityBack and expandLv from
 * the given source and makes taps on city_back call onViewClicked, and reset clears both fields.
 */
package dalmeVia.orderingList;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class OrderGoodListXuanzeCityActivity$$ViewInjector<T extends OrderGoodListXuanzeCityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_back, "field 'cityBack' and method 'onViewClicked'");
    target.cityBack = (RelativeLayout) finder.castView(view, R.id.city_back, "field 'cityBack'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run, so a quick double tap closes the screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.expand_lv, "field 'expandLv'");
    target.expandLv = (ExpandableListView) finder.castView(view, R.id.expand_lv, "field 'expandLv'");
  }

  @Override public void reset(T target) {
    // The click listener set in inject stays on the view.
    target.cityBack = null;
    target.expandLv = null;
  }
}
