/*
 * Connects the SMS verification screen's seven views to fields of the activity. Taps on back,
 * time, nextTo and noCode go to its onViewClicked through debouncing listeners, while index,
 * phoneTv and edittextYzm are only stored. Every id is looked up as required, so inject fails if
 * the layout lacks any of them.
 */
package garneTix.myBankCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class AddBankCardThirdActivity$$ViewInjector<T extends AddBankCardThirdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
    // The layout id phone maps to the field phoneTv, which keeps it apart from the activity's
    // phone string.
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.edittext_yzm, "field 'edittextYzm'");
    target.edittextYzm = finder.castView(view, R.id.edittext_yzm, "field 'edittextYzm'");
    // The countdown label doubles as the resend button, so taps reach onViewClicked only while the
    // activity leaves the label enabled.
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_to, "field 'nextTo' and method 'onViewClicked'");
    target.nextTo = finder.castView(view, R.id.next_to, "field 'nextTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_code, "field 'noCode' and method 'onViewClicked'");
    target.noCode = finder.castView(view, R.id.no_code, "field 'noCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all seven fields so the unbound activity keeps no view references.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.index = null;
    target.phoneTv = null;
    target.edittextYzm = null;
    target.time = null;
    target.nextTo = null;
    target.noCode = null;
  }
}
