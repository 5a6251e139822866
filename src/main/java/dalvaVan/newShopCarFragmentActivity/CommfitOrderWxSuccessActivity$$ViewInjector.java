/*
 * Binds the order-success screen's layout views to the activity's fields and connects the
 * customer-service row to its click handler. inject finds each view by resource id, casts it to
 * the field's type and assigns it, and reset clears the same fields.
 */
package dalvaVan.newShopCarFragmentActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class CommfitOrderWxSuccessActivity$$ViewInjector<T extends dalvaVan.newShopCarFragmentActivity.CommfitOrderWxSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source,R.id.order_sn,"field 'orderSn'");
    target.orderSn = (TextView) finder.castView(view, R.id.order_sn,"field 'orderSn'");
    view=finder.findRequiredView(source,R.id.order_money,"field 'orderMoney'");
    target.orderMoney = (TextView) finder.castView(view,R.id.order_money,"field 'orderMoney'");
    view=finder.findRequiredView(source,R.id.now_pay,"field 'nowPay'");
    target.nowPay = (ImageView) finder.castView(view,R.id.now_pay,"field 'nowPay'");
    view=finder.findRequiredView(source,R.id.bohao_tel,"field 'bohaoTel'");
    target.bohaoTel = (TextView) finder.castView(view,R.id.bohao_tel,"field 'bohaoTel'");
    // The description names both the field and the handler because this one view feeds the bohaoRl
    // field and also gets the click listener below.
    view=finder.findRequiredView(source, R.id.bohao_rl, "field 'bohaoRl' and method 'onViewClicked'");
    target.bohaoRl = (LinearLayout) finder.castView(view, R.id.bohao_rl, "field 'bohaoRl'");
    // A tap on the service row calls onViewClicked on the target; the debouncing listener ignores
    // a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.order_uvid, "field 'orderUvid'");
    target.orderUvid = (TextView) finder.castView(view, R.id.order_uvid, "field 'orderUvid'");
  }

  /**
   * Nulls every field that inject assigned, so the target stops holding its views; the click
   * listener stays on the view itself.
   */
  @Override public void reset(T target) {
    target.orderSn = null;
    target.orderMoney = null;
    target.nowPay = null;
    target.bohaoTel = null;
    target.bohaoRl = null;
    target.orderUvid = null;
  }
}
