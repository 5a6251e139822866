/*
 * Binds the views of the add-card screen into fields of an AddMyBankCardActivity and sends clicks
 * on four of them to its onViewClicked. inject looks up each required view by id in source and
 * casts it into the matching field. For back, shuomingIv, bankCardelIv and nextTo it also attaches
 * a DebouncingOnClickListener. youName and youCardNumber get no listener. reset sets all six
 * fields back to null, so the fields hold views only between an inject and a reset.
 */
package garneTix.myBankCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class AddMyBankCardActivity$$ViewInjector<T extends AddMyBankCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that depend on this id, so a missing view
    // can be traced back to them.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // All four listeners call the same onViewClicked, and the activity tells the clicks apart by
    // the clicked view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The name field gets no click listener, because the activity watches its text with a
    // TextWatcher instead.
    view = finder.findRequiredView(source, R.id.you_name, "field 'youName'");
    target.youName = finder.castView(view, R.id.you_name, "field 'youName'");
    view = finder.findRequiredView(source, R.id.shuoming_Iv, "field 'shuomingIv' and method 'onViewClicked'");
    target.shuomingIv = finder.castView(view, R.id.shuoming_Iv, "field 'shuomingIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.you_cardNumber, "field 'youCardNumber'");
    target.youCardNumber = finder.castView(view, R.id.you_cardNumber, "field 'youCardNumber'");
    view = finder.findRequiredView(source, R.id.bank_cardelIv, "field 'bankCardelIv' and method 'onViewClicked'");
    target.bankCardelIv = finder.castView(view, R.id.bank_cardelIv, "field 'bankCardelIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_to, "field 'nextTo' and method 'onViewClicked'");
    target.nextTo = finder.castView(view, R.id.next_to, "field 'nextTo'");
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
   * Every field that inject set is nulled here, so after unbinding the activity no longer refers
   * to these views.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.youName = null;
    target.shuomingIv = null;
    target.youCardNumber = null;
    target.bankCardelIv = null;
    target.nextTo = null;
  }
}
