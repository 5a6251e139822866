/*
 * Binds the confirmation screen's ten view fields to their layout ids and routes clicks on back,
 * rule and confirm into the activity's single onViewClicked handler. The field and click wiring
 * happen in one pass, so a click listener exists only after inject has run. reset undoes the field
 * half by clearing every field that inject set.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ConfirmAtionOfInforActivity$$ViewInjector<T extends ConfirmAtionOfInforActivity> implements ButterKnife.Injector<T> {
  /**
   * Each description string names the field being bound, so a missing or wrongly typed view can be
   * reported by name rather than by bare id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back is both a bound field and a click target, so the same view object gets its listener
    // straight after the cast.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeat taps, and every tap that gets through is passed
    // to the shared onViewClicked, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These five summary labels are only bound, with no listener, because the activity just writes
    // amounts into them.
    view = finder.findRequiredView(source, R.id.installment_in_full, "field 'installmentInFull'");
    target.installmentInFull = finder.castView(view, R.id.installment_in_full, "field 'installmentInFull'");
    view = finder.findRequiredView(source, R.id.Installment_periods, "field 'InstallmentPeriods'");
    target.InstallmentPeriods = finder.castView(view, R.id.Installment_periods, "field 'InstallmentPeriods'");
    view = finder.findRequiredView(source, R.id.Staging_rate, "field 'StagingRate'");
    target.StagingRate = finder.castView(view, R.id.Staging_rate, "field 'StagingRate'");
    view = finder.findRequiredView(source, R.id.should_be_also, "field 'shouldBeAlso'");
    target.shouldBeAlso = finder.castView(view, R.id.should_be_also, "field 'shouldBeAlso'");
    view = finder.findRequiredView(source, R.id.Each_of_the_principal, "field 'EachOfThePrincipal'");
    target.EachOfThePrincipal = finder.castView(view, R.id.Each_of_the_principal, "field 'EachOfThePrincipal'");
    // checkArgee has no listener here; the activity reads its checked state only when confirm is
    // tapped.
    view = finder.findRequiredView(source, R.id.check_argee, "field 'checkArgee'");
    target.checkArgee = finder.castView(view, R.id.check_argee, "field 'checkArgee'");
    view = finder.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
    target.rule = finder.castView(view, R.id.rule, "field 'rule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The layout id shouxufei is bound to a field with a different name, shouxufeiTv.
    view = finder.findRequiredView(source, R.id.shouxufei, "field 'shouxufeiTv'");
    target.shouxufeiTv = finder.castView(view, R.id.shouxufei, "field 'shouxufeiTv'");
  }

  /**
   * After reset, any later read of these fields gets null, so the activity must not touch its
   * views once they have been cleared.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.installmentInFull = null;
    target.InstallmentPeriods = null;
    target.StagingRate = null;
    target.shouldBeAlso = null;
    target.EachOfThePrincipal = null;
    target.checkArgee = null;
    target.rule = null;
    target.confirm = null;
    target.shouxufeiTv = null;
  }
}
