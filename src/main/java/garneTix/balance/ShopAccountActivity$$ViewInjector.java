/*
 * Binds the shop withdrawal screen's views to the fields of a ShopAccountActivity and routes its
 * clicks. inject looks up each required view in the given source, casts it into the matching
 * field, and gives four views a debounced listener that forwards to onViewClicked. reset nulls the
 * same ten field references.
 */
package garneTix.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ShopAccountActivity$$ViewInjector<T extends garneTix.balance.ShopAccountActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with the
   * quoted description instead of leaving a null field. The activity's onViewClicked switches on
   * the clicked view's id, so one shared callback serves all four clickable views.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any debounced
    // view is still being handled, so a fast double tap on back cannot call onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bank_card_que, "field 'bank_card_que' and method 'onViewClicked'");
    target.bank_card_que = finder.castView(view, R.id.bank_card_que, "field 'bank_card_que'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_type, "field 'cardType'");
    target.cardType = finder.castView(view, R.id.card_type, "field 'cardType'");
    view = finder.findRequiredView(source, R.id.tixian_edittext, "field 'tixianEdittext'");
    target.tixianEdittext = finder.castView(view, R.id.tixian_edittext, "field 'tixianEdittext'");
    view = finder.findRequiredView(source, R.id.all_yue, "field 'all_yue'");
    target.all_yue = finder.castView(view, R.id.all_yue, "field 'all_yue'");
    view = finder.findRequiredView(source, R.id.tixian_ll, "field 'tixianLl'");
    target.tixianLl = finder.castView(view, R.id.tixian_ll, "field 'tixianLl'");
    view = finder.findRequiredView(source, R.id.chaoguo_tv, "field 'chaoguoTv'");
    target.chaoguoTv = finder.castView(view, R.id.chaoguo_tv, "field 'chaoguoTv'");
    view = finder.findRequiredView(source, R.id.shouxufei_tv, "field 'shouxufeiTv'");
    target.shouxufeiTv = finder.castView(view, R.id.shouxufei_tv, "field 'shouxufeiTv'");
    view = finder.findRequiredView(source, R.id.xyshouxufei_tv, "field 'xyshouxufeiTv'");
    target.xyshouxufeiTv = finder.castView(view, R.id.xyshouxufei_tv, "field 'xyshouxufeiTv'");
    view = finder.findRequiredView(source, R.id.tixian_imageview, "field 'tixianImageview' and method 'onViewClicked'");
    target.tixianImageview = finder.castView(view, R.id.tixian_imageview, "field 'tixianImageview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // all_tixian only gets a click handler, with no field, because the activity never reads it
    // directly; its click fills the amount field through onViewClicked.
    view = finder.findRequiredView(source, R.id.all_tixian, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject remain on the views.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.bank_card_que = null;
    target.cardType = null;
    target.tixianEdittext = null;
    target.all_yue = null;
    target.tixianLl = null;
    target.chaoguoTv = null;
    target.shouxufeiTv = null;
    target.xyshouxufeiTv = null;
    target.tixianImageview = null;
  }
}
