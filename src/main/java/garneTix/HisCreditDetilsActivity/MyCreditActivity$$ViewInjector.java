/*
 * Binds MyCreditActivity's view fields and click handlers. inject looks up four views by id on the
 * given source and casts each one into the matching target field. It wires the back button and the
 * credit-detail label to the activity's single onViewClicked, and reset clears those fields again.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class MyCreditActivity$$ViewInjector<T extends MyCreditActivity>
        implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description in its error when an id is absent, so the
   * layout must contain all four ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener is debounced. onViewClicked tells the two clickable views apart by view id, so
    // both can share it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Available_Credit, "field 'AvailableCredit'");
    target.AvailableCredit = finder.castView(view, R.id.Available_Credit, "field 'AvailableCredit'");
    view = finder.findRequiredView(source, R.id.Total_Amount, "field 'TotalAmount'");
    target.TotalAmount = finder.castView(view, R.id.Total_Amount, "field 'TotalAmount'");
    view = finder.findRequiredView(source, R.id.cred_deli, "field 'credDeli' and method 'onViewClicked'");
    target.credDeli = finder.castView(view, R.id.cred_deli, "field 'credDeli'");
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
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.AvailableCredit = null;
    target.TotalAmount = null;
    target.credDeli = null;
  }
}
