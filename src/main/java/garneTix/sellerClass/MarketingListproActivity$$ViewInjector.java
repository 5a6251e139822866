/*
 * Binds the back view and three option rows of the activity's layout to its fields. A click on any
 * of these views goes to onViewClicked with the clicked view, and the activity tells them apart by
 * id. reset nulls the four fields.
 */
package garneTix.sellerClass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class MarketingListproActivity$$ViewInjector<T extends MarketingListproActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description when its id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.adver_back, "field 'adverBack' and method 'onViewClicked'");
    target.adverBack = finder.castView(view, R.id.adver_back, "field 'adverBack'");
    // All four listeners call the same method and pass the clicked view p0, so onViewClicked can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Same binding for the first option row, which also needs its id in the layout.
    view = finder.findRequiredView(source, R.id.ptimization_shangjiall, "field 'ptimizationShangjiall' and method 'onViewClicked'");
    target.ptimizationShangjiall = finder.castView(view, R.id.ptimization_shangjiall, "field 'ptimizationShangjiall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Same binding for the second option row.
    view = finder.findRequiredView(source, R.id.optimization_danpinll, "field 'optimizationDanpinll' and method 'onViewClicked'");
    target.optimizationDanpinll = finder.castView(view, R.id.optimization_danpinll, "field 'optimizationDanpinll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Same binding for the third option row.
    view = finder.findRequiredView(source, R.id.optimization_bannerll, "field 'optimizationBannerll' and method 'onViewClicked'");
    target.optimizationBannerll = finder.castView(view, R.id.optimization_bannerll, "field 'optimizationBannerll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.adverBack = null;
    target.ptimizationShangjiall = null;
    target.optimizationDanpinll = null;
    target.optimizationBannerll = null;
  }
}
