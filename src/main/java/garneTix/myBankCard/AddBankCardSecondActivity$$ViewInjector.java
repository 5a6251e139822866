/*
 * Wires the phone-entry step. It looks up seven views from the layout and stores each one in the
 * matching activity field. It attaches debouncing click listeners that forward to onViewClicked
 * for back, bankCardelIv, xieyiTv and nextTo. youName, youCardNumber and check are bound without
 * listeners, so taps on them stay with the widgets themselves. Each lookup is required, so inject
 * fails on a layout that lacks any of these ids.
 */
package garneTix.myBankCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class AddBankCardSecondActivity$$ViewInjector<T extends AddBankCardSecondActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.you_name, "field 'youName'");
    target.youName = finder.castView(view, R.id.you_name, "field 'youName'");
    view = finder.findRequiredView(source, R.id.you_cardNumber, "field 'youCardNumber'");
    target.youCardNumber = finder.castView(view, R.id.you_cardNumber, "field 'youCardNumber'");
    // The clear icon shares onViewClicked with the buttons; the activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.bank_cardelIv, "field 'bankCardelIv' and method 'onViewClicked'");
    target.bankCardelIv = finder.castView(view, R.id.bank_cardelIv, "field 'bankCardelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.xieyi_Tv, "field 'xieyiTv' and method 'onViewClicked'");
    target.xieyiTv = finder.castView(view, R.id.xieyi_Tv, "field 'xieyiTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nextTo is a layout rather than a button, so it responds to taps only because this listener
    // is set on it.
    view = finder.findRequiredView(source, R.id.next_to, "field 'nextTo' and method 'onViewClicked'");
    target.nextTo = finder.castView(view, R.id.next_to, "field 'nextTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing every bound field lets the activity drop its view references once unbound; the order
   * of the assignments does not matter.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.youName = null;
    target.youCardNumber = null;
    target.bankCardelIv = null;
    target.check = null;
    target.xieyiTv = null;
    target.nextTo = null;
  }
}
