/*
 * Binds the four views of the history-bill layout into fields of a HisCreditActivity and wires the
 * back view to its onViewClicked method. inject looks each id up in the source, casts the view to
 * the field's type and assigns it; reset drops the references again.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class HisCreditActivity$$ViewInjector<T extends HisCreditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this field and method when the id is absent from
    // the layout, so every id used here must exist in it.
    view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onViewClicked'");
    target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.overdue_record, "field 'OverdueRecord'");
    target.OverdueRecord = finder.castView(view, R.id.overdue_record, "field 'OverdueRecord'");
    view = finder.findRequiredView(source, R.id.expand_lv, "field 'expandLv'");
    target.expandLv = finder.castView(view, R.id.expand_lv, "field 'expandLv'");
    view = finder.findRequiredView(source, R.id.credits_null, "field 'creditsNull'");
    target.creditsNull = finder.castView(view, R.id.credits_null, "field 'creditsNull'");
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the back view.
   */
  @Override public void reset(T target) {
    target.accountBack = null;
    target.OverdueRecord = null;
    target.expandLv = null;
    target.creditsNull = null;
  }
}
