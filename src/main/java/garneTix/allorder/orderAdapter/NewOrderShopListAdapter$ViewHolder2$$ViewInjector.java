/*
 * Binds the order list's child-row holder to twelve views of its layout. inject finds each
 * required ID in the source and casts the view into the matching holder field, and reset clears
 * all twelve. It is reached through ButterKnife.inject, which the holder's constructor calls with
 * the inflated child view.
 */
package garneTix.allorder.orderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewOrderShopListAdapter$ViewHolder2$$ViewInjector<T extends NewOrderShopListAdapter.ViewHolder2> implements ButterKnife.Injector<T> {
  /**
   * Lookups are by ID within the given source only, so order_num, zongji_num and the other IDs the
   * header holder also uses resolve to this row's own views. A missing ID makes findRequiredView
   * throw with the quoted field text in the message. A view of the wrong type fails in castView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_shopiv, "field 'orderShopiv'");
    target.orderShopiv = finder.castView(view, R.id.order_shopiv, "field 'orderShopiv'");
    view = finder.findRequiredView(source, R.id.order_shopName, "field 'orderShopName'");
    target.orderShopName = finder.castView(view, R.id.order_shopName, "field 'orderShopName'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'");
    target.orderMoney = finder.castView(view, R.id.order_money, "field 'orderMoney'");
    view = finder.findRequiredView(source, R.id.text_shengyu, "field 'textShengyu'");
    target.textShengyu = finder.castView(view, R.id.text_shengyu, "field 'textShengyu'");
    // AccordingLl is the row the adapter makes tappable to switch between three goods and the full
    // list.
    view = finder.findRequiredView(source, R.id.According_ll, "field 'AccordingLl'");
    target.AccordingLl = finder.castView(view, R.id.According_ll, "field 'AccordingLl'");
    view = finder.findRequiredView(source, R.id.zongji_num, "field 'zongjiNum'");
    target.zongjiNum = finder.castView(view, R.id.zongji_num, "field 'zongjiNum'");
    view = finder.findRequiredView(source, R.id.zhongji_money, "field 'zhongjiMoney'");
    target.zhongjiMoney = finder.castView(view, R.id.zhongji_money, "field 'zhongjiMoney'");
    view = finder.findRequiredView(source, R.id.price_rl, "field 'priceRl'");
    target.priceRl = finder.castView(view, R.id.price_rl, "field 'priceRl'");
    view = finder.findRequiredView(source, R.id.iv_oneStatus, "field 'ivOneStatus'");
    target.ivOneStatus = finder.castView(view, R.id.iv_oneStatus, "field 'ivOneStatus'");
    view = finder.findRequiredView(source, R.id.iv_twoStatus, "field 'ivTwoStatus'");
    target.ivTwoStatus = finder.castView(view, R.id.iv_twoStatus, "field 'ivTwoStatus'");
    view = finder.findRequiredView(source, R.id.goneRl, "field 'goneRl'");
    target.goneRl = finder.castView(view, R.id.goneRl, "field 'goneRl'");
  }

  /**
   * Nulls each field inject assigned; the holder's other fields, such as the stored user id, are
   * untouched.
   */
  @Override public void reset(T target) {
    target.orderShopiv = null;
    target.orderShopName = null;
    target.orderNum = null;
    target.orderMoney = null;
    target.textShengyu = null;
    target.AccordingLl = null;
    target.zongjiNum = null;
    target.zhongjiMoney = null;
    target.priceRl = null;
    target.ivOneStatus = null;
    target.ivTwoStatus = null;
    target.goneRl = null;
  }
}
