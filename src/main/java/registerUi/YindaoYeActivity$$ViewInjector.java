/*
 * Binds YindaoYeActivity's image, countdown text and skip area to its fields when
 * ButterKnife.inject is called, and attaches a debouncing click listener to the skip area that
 * calls onViewClicked; reset nulls the same three fields.
 */
package registerUi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class YindaoYeActivity$$ViewInjector<T extends registerUi.YindaoYeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_page, "field 'startPage'");
    target.startPage = finder.castView(view, R.id.start_page, "field 'startPage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.skip_ll, "field 'skipLl' and method 'onViewClicked'");
    target.skipLl = finder.castView(view, R.id.skip_ll, "field 'skipLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onViewClicked takes no arguments, so the clicked view is not passed on.
          target.onViewClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.startPage = null;
    target.tvTime = null;
    target.skipLl = null;
  }
}
