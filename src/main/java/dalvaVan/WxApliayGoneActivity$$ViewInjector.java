/*
 * Binds the views of WxApliayGoneActivity to its fields and wires click handling when
 * ButterKnife.inject is called on that activity. inject looks up each required view by resource id
 * in the source, casts it into the matching target field, and attaches a debouncing listener that
 * forwards to the target's onClick on the back area and the pay-again area. reset clears the same
 * seven fields to null so the views are no longer referenced.
 */
package dalvaVan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class WxApliayGoneActivity$$ViewInjector<T extends dalvaVan.WxApliayGoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // and method for that error message.
    view = finder.findRequiredView(source, R.id.zhifu_gone_back, "field 'zhifuGoneBack' and method 'onClick'");
    target.zhifuGoneBack = finder.castView(view, R.id.zhifu_gone_back, "field 'zhifuGoneBack'");
    // DebouncingOnClickListener drops rapid repeated taps, so one tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_wxTest, Tvsn, tvName, tvTime and tvMoney are bound with no listener attached.
    view = finder.findRequiredView(source, R.id.ll_wxTest, "field 'll_wxTest'");
    target.ll_wxTest = finder.castView(view, R.id.ll_wxTest, "field 'll_wxTest'");
    view = finder.findRequiredView(source, R.id.tv_sn2, "field 'Tvsn'");
    target.Tvsn = finder.castView(view, R.id.tv_sn2, "field 'Tvsn'");
    view = finder.findRequiredView(source, R.id.again_payment, "field 'confirmpayment' and method 'onClick'");
    target.confirmpayment = finder.castView(view, R.id.again_payment, "field 'confirmpayment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.textview_money2, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.textview_money2, "field 'tvMoney'");
  }

  @Override public void reset(T target) {
    target.zhifuGoneBack = null;
    target.ll_wxTest = null;
    target.Tvsn = null;
    target.confirmpayment = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
