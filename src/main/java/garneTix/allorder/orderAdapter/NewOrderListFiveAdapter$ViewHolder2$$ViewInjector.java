/*
 * Fills the twelve view fields of NewOrderListFiveAdapter.ViewHolder2 from a child row, and can
 * clear them again; ButterKnife reaches it by name when the ViewHolder2 constructor calls
 * ButterKnife.inject. Six of the ids (zongji_num, zhongji_money, price_rl, iv_oneStatus,
 * iv_twoStatus, goneRl) are the same ones the group holder looks up, so the child layout must hold
 * its own views with those ids as well as the six ids that only child rows use.
 */
package garneTix.allorder.orderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * T is bound to ViewHolder2, so every assignment below targets that holder's package-visible
 * fields.
 */
public class NewOrderListFiveAdapter$ViewHolder2$$ViewInjector<T extends NewOrderListFiveAdapter.ViewHolder2> implements ButterKnife.Injector<T> {
    /**
     * Lookups run in the holder's field order; the first required id missing from the source stops
     * injection with an error naming that field, and the fields after it stay unset.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
     * Nulls every field that inject sets, including the ones whose ids are shared with the header
     * layout.
     */
    @Override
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
