/*
 * Binds the views of one NewOrderListThreeAdapter.ViewHolder2 child row, which is inflated from
 * R.layout.order_list_body_maijia. inject resolves twelve ids from the source view and assigns
 * each one to the holder field of the same name. reset clears all twelve fields. The last six ids
 * repeat the header row's names, because the child row carries its own copy of the totals, the
 * action-button row and the expand toggle.
 */
package garneTix.allorder.orderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewOrderListThreeAdapter$ViewHolder2$$ViewInjector<T extends NewOrderListThreeAdapter.ViewHolder2> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The first five lookups fill the parts shown on every child row: cover image, name,
        // subtotal, price and the "remaining" label. A missing id makes findRequiredView fail,
        // naming the field given in the string.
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
        // These ids match the ones bound for the group row, but they are looked up inside this
        // child layout, so they resolve to the child's own views.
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

    @Override
    public void reset(T target) {
        // Clears every field that inject assigned. The useid and preferences fields of ViewHolder2
        // are not touched here.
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
