/*
 * Connects the twelve view fields of the adapter's goods-row holder to views in the inflated body
 * layout, and clears them again through reset. Several ids are the same as the header holder's
 * ids: zongji_num, zhongji_money, price_rl, iv_oneStatus, iv_twoStatus and goneRl. Here they
 * resolve against the body row passed as source, so they are different view instances from the
 * header's.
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
 * ButterKnife reaches this injector from ViewHolder2's constructor. The bound on T lets it write
 * the holder's package-private fields directly.
 */
public class NewOrderListTuihuoAdapter$ViewHolder2$$ViewInjector<T extends NewOrderListTuihuoAdapter.ViewHolder2>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.order_shopiv, "field 'orderShopiv'");
        target.orderShopiv = (ImageView) finder.castView(view, R.id.order_shopiv, "field 'orderShopiv'");
        view = (View) finder.findRequiredView(source, R.id.order_shopName, "field 'orderShopName'");
        target.orderShopName = (TextView) finder.castView(view, R.id.order_shopName, "field 'orderShopName'");
        view = (View) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
        target.orderNum = (TextView) finder.castView(view, R.id.order_num, "field 'orderNum'");
        view = (View) finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'");
        target.orderMoney = (TextView) finder.castView(view, R.id.order_money, "field 'orderMoney'");
        view = (View) finder.findRequiredView(source, R.id.text_shengyu, "field 'textShengyu'");
        target.textShengyu = (TextView) finder.castView(view, R.id.text_shengyu, "field 'textShengyu'");
        // The field name AccordingLl is kept with its capital letter in both the description and
        // the assignment, so it matches the holder's declared field exactly.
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
