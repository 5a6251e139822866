/*
 * Binds each view field of the adapter's goods-row holder to the view with the matching id in a
 * given source, and clears them again on reset. The twelve lookups cover the good's own image,
 * name, count line and price, plus the show-more label and its container. They also cover the
 * footer parts: totals, price row, two status buttons and their container. The child layout must
 * therefore hold all twelve ids, even though the adapter hides the footer on every row but the
 * last.
 */
package garneTix.allorder.orderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewOrderListTwoAdapter$ViewHolder2$$ViewInjector<T extends NewOrderListTwoAdapter.ViewHolder2> implements ButterKnife.Injector<T> {
    /**
     * Each id is found as required and cast to the field's type. If one is absent or has another
     * class, the finder fails with the quoted field name and binding stops there. Six of these ids
     * are the same ones the group holder uses, but here they are looked up inside this row's own
     * view.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.order_shopiv, "field 'orderShopiv'");
        target.orderShopiv = (ImageView) finder.castView(view, R.id.order_shopiv, "field 'orderShopiv'");
        view = (View) finder.findRequiredView(source, R.id.order_shopName, "field 'orderShopName'");
        target.orderShopName = (TextView) finder.castView(view, R.id.order_shopName, "field 'orderShopName'");
        view = (View) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
        target.orderNum = (TextView) finder.castView(view, R.id.order_num, "field 'orderNum'");
        view = (View) finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'");
        target.orderMoney = (TextView) finder.castView(view, R.id.order_money, "field 'orderMoney'");
        view = (View) finder.findRequiredView(source, R.id.text_shengyu, "field 'textShengyu'");
        target.textShengyu = (TextView) finder.castView(view, R.id.text_shengyu, "field 'textShengyu'");
        view = (View) finder.findRequiredView(source, R.id.According_ll, "field 'AccordingLl'");
        target.AccordingLl = (LinearLayout) finder.castView(view, R.id.According_ll, "field 'AccordingLl'");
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
     * Nulls all twelve fields, one for each bound in inject, so the holder drops its references to
     * the row's views. The holder's cached user id is not touched.
     */
    public void reset(T target) {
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
