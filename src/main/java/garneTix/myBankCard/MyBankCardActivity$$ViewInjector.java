/*
 * Binds the back and add_bank views of a MyBankCardActivity into its fields and sends clicks on
 * both to onViewClicked through debouncing listeners. reset sets both fields back to null.
 * listview and unBindCard are not handled here; the activity looks them up itself with
 * findViewById.
 */
package garneTix.myBankCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class MyBankCardActivity$$ViewInjector<T extends MyBankCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names what depends on this id if the view is missing.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_bank, "field 'addBank' and method 'onViewClicked'");
    target.addBank = finder.castView(view, R.id.add_bank, "field 'addBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears both fields that inject set.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.addBank = null;
  }
}
