/*
 * Connects the nine view fields of the adapter's order-header holder to views found by id in the
 * inflated row, and clears them again through reset.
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
 * ButterKnife finds this class by the holder's class name when the holder's constructor calls
 * ButterKnife.inject(this, view). T is bounded to that holder so the holder's package-private
 * fields can be assigned directly.
 */
public class NewOrderListTuihuoAdapter$ViewHolder$$ViewInjector<T extends NewOrderListTuihuoAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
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

    @Override
    public void reset(T target) {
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
