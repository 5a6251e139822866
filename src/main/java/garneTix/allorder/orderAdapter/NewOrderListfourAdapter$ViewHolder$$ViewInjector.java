/*
 * Binds the nine views of an order group header to the matching fields of
 * NewOrderListfourAdapter.ViewHolder, and unbinds them again. inject looks up each view by its
 * resource id in the source and casts it to the field's declared type. reset sets the same nine
 * fields back to null. ButterKnife.inject in the holder's constructor is the call that runs
 * inject.
 */
package garneTix.allorder.orderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewOrderListfourAdapter$ViewHolder$$ViewInjector<T extends NewOrderListfourAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails on an absent id, and castView fails on a widget of another type. The
   * quoted field name goes into the error message, and the first failure stops the binding, so the
   * fields after it stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_orde, "field 'tvOrde'");
    target.tvOrde = (TextView) finder.castView(view, R.id.tv_orde, "field 'tvOrde'");
    view = (View) finder.findRequiredView(source, R.id.shop_ll, "field 'shopLL'");
    target.shopLL = (LinearLayout) finder.castView(view, R.id.shop_ll, "field 'shopLL'");
    view = (View) finder.findRequiredView(source, R.id.order_stu, "field 'orderStu'");
    target.orderStu = (TextView) finder.castView(view, R.id.order_stu, "field 'orderStu'");
    view = (View) finder.findRequiredView(source, R.id.zongji_num, "field 'zongjiNum'");
    target.zongjiNum = (TextView) finder.castView(view, R.id.zongji_num, "field 'zongjiNum'");
    view = (View) finder.findRequiredView(source, R.id.zhongji_money, "field 'zhongjiMoney'");
    target.zhongjiMoney = (TextView) finder.castView(view, R.id.zhongji_money, "field 'zhongjiMoney'");
    view = (View) finder.findRequiredView(source, R.id.price_rl, "field 'priceRl'");
    target.priceRl = (RelativeLayout) finder.castView(view, R.id.price_rl, "field 'priceRl'");
    view = (View) finder.findRequiredView(source, R.id.iv_oneStatus, "field 'ivOneStatus'");
    target.ivOneStatus = (ImageView) finder.castView(view, R.id.iv_oneStatus, "field 'ivOneStatus'");
    view = (View) finder.findRequiredView(source, R.id.iv_twoStatus, "field 'ivTwoStatus'");
    target.ivTwoStatus = (ImageView) finder.castView(view, R.id.iv_twoStatus, "field 'ivTwoStatus'");
    view = (View) finder.findRequiredView(source, R.id.goneRl, "field 'goneRl'");
    target.goneRl = (RelativeLayout) finder.castView(view, R.id.goneRl, "field 'goneRl'");
  }

  /**
   * Must cover every field that inject assigns; a field left out would keep pointing at its view
   * after reset.
   */
  @Override public void reset(T target) {
    target.tvOrde = null;
    target.shopLL = null;
    target.orderStu = null;
    target.zongjiNum = null;
    target.zhongjiMoney = null;
    target.priceRl = null;
    target.ivOneStatus = null;
    target.ivTwoStatus = null;
    target.goneRl = null;
  }
}
