/*
 * Binds the views of one NewOrderListThreeAdapter.ViewHolder group row, which is inflated from
 * R.layout.order_list_header_maijia. inject looks up each of the nine ids in the source view and
 * stores the cast result in the matching holder field. reset clears those same nine fields.
 */
package garneTix.allorder.orderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewOrderListThreeAdapter$ViewHolder$$ViewInjector<T extends NewOrderListThreeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // A single View variable is reused for each lookup. findRequiredView fails with the quoted
        // field description if an id is absent from the layout, so every id listed here must exist
        // in the header layout. castView then converts the found view to the declared type of the
        // field.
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

    @Override
    public void reset(T target) {
        // Nulls each field that inject set, so the holder no longer refers to the views.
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
