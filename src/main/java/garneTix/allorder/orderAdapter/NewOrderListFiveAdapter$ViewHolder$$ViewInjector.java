/*
 * Looks up each view that NewOrderListFiveAdapter.ViewHolder needs under a given root and stores
 * it in the holder's fields, and can clear those fields again. ButterKnife finds this class by its
 * name when the holder's constructor calls ButterKnife.inject, and the inflated header row is
 * passed in as the source.
 */
package garneTix.allorder.orderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewOrderListFiveAdapter$ViewHolder$$ViewInjector<T extends NewOrderListFiveAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each field takes two steps: findRequiredView fails with the quoted field description if the
     * id is absent from the source, then castView converts the View to the field's declared type,
     * so a layout whose view has another type fails here rather than at first use.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_orde, "field 'tvOrde'");
        target.tvOrde = finder.castView(view, R.id.tv_orde, "field 'tvOrde'");
        view = finder.findRequiredView(source, R.id.shop_ll, "field 'shopLL'");
        target.shopLL = finder.castView(view, R.id.shop_ll, "field 'shopLL'");
        view = finder.findRequiredView(source, R.id.order_stu, "field 'orderStu'");
        target.orderStu = finder.castView(view, R.id.order_stu, "field 'orderStu'");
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
     * Clears exactly the nine fields that inject sets, so the holder no longer refers to the row's
     * views.
     */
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
