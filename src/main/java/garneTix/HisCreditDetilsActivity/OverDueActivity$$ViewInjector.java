/*
 * Binds OverDueActivity's six view fields. inject finds each id on the source and casts it into
 * the target. It gives the records label and the back button a debounced click listener that calls
 * onViewClicked, and reset clears the same six fields.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class OverDueActivity$$ViewInjector<T extends OverDueActivity>
        implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: a layout without overdue_recordS makes injection fail with this
    // description in the error.
    view = finder.findRequiredView(source, R.id.overdue_recordS, "field 'overdueRecord' and method 'onViewClicked'");
    target.overdueRecord = finder.castView(view, R.id.overdue_recordS, "field 'overdueRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.overdue_back, "field 'overdueBack' and method 'onViewClicked'");
    target.overdueBack = finder.castView(view, R.id.overdue_back, "field 'overdueBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.overdue_year, "field 'overdueYear'");
    target.overdueYear = finder.castView(view, R.id.overdue_year, "field 'overdueYear'");
    view = finder.findRequiredView(source, R.id.overdueList, "field 'overdueList'");
    target.overdueList = finder.castView(view, R.id.overdueList, "field 'overdueList'");
    // The second year label and list are bound as well, though the activity fills them only when
    // the reply has two year groups.
    view = finder.findRequiredView(source, R.id.overdue_yearT, "field 'overdueYearT'");
    target.overdueYearT = finder.castView(view, R.id.overdue_yearT, "field 'overdueYearT'");
    view = finder.findRequiredView(source, R.id.overdueListTwo, "field 'overdueListTwo'");
    target.overdueListTwo = finder.castView(view, R.id.overdueListTwo, "field 'overdueListTwo'");
  }

  /**
   * Nulls every bound view so the activity stops referencing them once unbound.
   */
  @Override public void reset(T target) {
    target.overdueRecord = null;
    target.overdueBack = null;
    target.overdueYear = null;
    target.overdueList = null;
    target.overdueYearT = null;
    target.overdueListTwo = null;
  }
}
