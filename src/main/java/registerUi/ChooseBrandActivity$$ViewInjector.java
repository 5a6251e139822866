/*
 * Binds the back layout, the brand grid and the commit layout of a ChooseBrandActivity to its
 * fields. Clicks on the back and commit views both go to the one onViewClicked handler, which
 * tells them apart by view id. The debouncing listener ignores a click that arrives while an
 * earlier click is still being handled.
 */
package registerUi;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ChooseBrandActivity$$ViewInjector<T extends ChooseBrandActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_back, "field 'brandBack' and method 'onViewClicked'");
    target.brandBack = finder.castView(view, R.id.brand_back, "field 'brandBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid gets no click listener here; its item clicks are wired when the brand list arrives.
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.Brand_commit_audit, "field 'BrandCommitAudit' and method 'onViewClicked'");
    target.BrandCommitAudit = finder.castView(view, R.id.Brand_commit_audit, "field 'BrandCommitAudit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.brandBack = null;
    target.gv = null;
    target.BrandCommitAudit = null;
  }
}
