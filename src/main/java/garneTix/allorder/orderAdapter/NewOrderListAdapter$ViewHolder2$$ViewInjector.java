/*
 * Binds the twelve view fields of the goods-row holder the same way the header binder does: each
 * id is found in the source view, cast to the field's type and assigned to the target, and reset
 * nulls all twelve. Six ids (zongji_num, zhongji_money, price_rl, iv_oneStatus, iv_twoStatus,
 * goneRl) are also bound by the header binder. Each lookup searches only the source passed in, so
 * a header and a row each get their own view objects for these ids.
 */
package garneTix.allorder.orderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewOrderListAdapter$ViewHolder2$$ViewInjector<T extends NewOrderListAdapter.ViewHolder2>
    implements ButterKnife.Injector<T> {

    /**
     * All lookups are required, so the row layout must contain every one of these ids. That
     * includes the footer views that are shown only on a group's last row. A missing id makes the
     * whole inject fail, and the holder's constructor fails with it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
     * Nulls every field that inject set, in the same order; other holder state, such as the stored
     * useid string, is left untouched.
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
