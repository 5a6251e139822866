/*
 * Binds the category screen's views to the activity's fields and routes its clicks, for
 * ButterKnife to call on inject and reset. inject finds the two RelativeLayouts and the
 * ExpandableListView by id in the source, failing with the quoted description if one is missing.
 * Clicks on both layouts go to onViewClicked through a debouncing listener, and reset nulls the
 * same three fields.
 */
package shopHome.classificationGoods;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ALLClassifiGoodsActivity$$ViewInjector<T extends ALLClassifiGoodsActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener lets repeated quick taps on back or RL reach onViewClicked once
    // rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.RL, "field 'rl' and method 'onViewClicked'");
    target.rl = (RelativeLayout) finder.castView(view, R.id.RL, "field 'rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // listData gets no click binding here; the activity sets its group-click listener itself,
    // depending on flag.
    view = finder.findRequiredView(source, R.id.list_data, "field 'listData'");
    target.listData = (ExpandableListView) finder.castView(view, R.id.list_data, "field 'listData'");
  }

  @Override
  public void reset(T target) {
    target.back = null;
    target.rl = null;
    target.listData = null;
  }
}
