/*
 * Binds the order-confirmation screen's views into the activity's fields and connects three of
 * them to one click handler; reset clears the fields again. inject looks up each required view by
 * resource id in the source and casts it to the field's declared type. The back row, the address
 * row and the commit button also get a debouncing click listener that forwards to
 * target.onViewClicked. reset nulls every field that inject assigned, so it belongs after the
 * views are no longer used.
 */
package elleVik.makeSureOrderActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

import utils.MyListView;

public class MakeOrderActivity$$ViewInjector<T extends elleVik.makeSureOrderActivity.MakeOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the layout lacks that id, so
   * all eleven ids must exist in the layout. The single local view is reused, and each listener
   * goes on the view just looked up before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.downorder_back, "field 'downorderBack' and method 'onViewClicked'");
    target.downorderBack = finder.castView(view, R.id.downorder_back, "field 'downorderBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.consignee_name, "field 'consigneeName'");
    target.consigneeName = finder.castView(view, R.id.consignee_name, "field 'consigneeName'");
    view = finder.findRequiredView(source, R.id.address_iphone, "field 'addressIphone'");
    target.addressIphone = finder.castView(view, R.id.address_iphone, "field 'addressIphone'");
    view = finder.findRequiredView(source, R.id.order_contentaddress, "field 'orderContentaddress'");
    target.orderContentaddress = finder.castView(view, R.id.order_contentaddress, "field 'orderContentaddress'");
    view = finder.findRequiredView(source, R.id.address_confirm, "field 'addressConfirm' and method 'onViewClicked'");
    target.addressConfirm = finder.castView(view, R.id.address_confirm, "field 'addressConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listTreeView, "field 'listTreeView'");
    target.listTreeView = finder.castView(view, R.id.listTreeView, "field 'listTreeView'");
    view = finder.findRequiredView(source, R.id.zongjia_tv, "field 'zongjiaTv'");
    target.zongjiaTv = finder.castView(view, R.id.zongjia_tv, "field 'zongjiaTv'");
    view = finder.findRequiredView(source, R.id.Return_moneyTv, "field 'ReturnMoneyTv'");
    target.ReturnMoneyTv = finder.castView(view, R.id.Return_moneyTv, "field 'ReturnMoneyTv'");
    view = finder.findRequiredView(source, R.id.Return_balanceRL, "field 'ReturnBalanceRL'");
    target.ReturnBalanceRL = finder.castView(view, R.id.Return_balanceRL, "field 'ReturnBalanceRL'");
    view = finder.findRequiredView(source, R.id.Real_paymentTv, "field 'RealPaymentTv'");
    target.RealPaymentTv = finder.castView(view, R.id.Real_paymentTv, "field 'RealPaymentTv'");
    view = finder.findRequiredView(source, R.id.commit_order, "field 'commitOrder' and method 'onViewClicked'");
    target.commitOrder = finder.castView(view, R.id.commit_order, "field 'commitOrder'");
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
   * Only the field references are cleared here; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.downorderBack = null;
    target.consigneeName = null;
    target.addressIphone = null;
    target.orderContentaddress = null;
    target.addressConfirm = null;
    target.listTreeView = null;
    target.zongjiaTv = null;
    target.ReturnMoneyTv = null;
    target.ReturnBalanceRL = null;
    target.RealPaymentTv = null;
    target.commitOrder = null;
  }
}
