/*
 * Binds the seven cart views of NewShopCarFragment by id and clears them again. inject finds each
 * id in source through the finder, which requires that the view exist, then casts it to the type
 * of its field. reset sets the same fields back to null.
 */
package fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewShopCarFragment$$ViewInjector<T extends NewShopCarFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the error names if the id is missing or the view does not
        // fit the field's type.
        view = finder.findRequiredView(source, R.id.collect_nullLL, "field 'collectNullLL'");
        target.collectNullLL = finder.castView(view, R.id.collect_nullLL, "field 'collectNullLL'");
        view = finder.findRequiredView(source, R.id.btn_Settlement, "field 'btnSettlement'");
        target.btnSettlement = finder.castView(view, R.id.btn_Settlement, "field 'btnSettlement'");
        view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
        target.deleteTv = finder.castView(view, R.id.delete_tv, "field 'deleteTv'");
        view = finder.findRequiredView(source, R.id.expand_tv, "field 'expandTv'");
        target.expandTv = finder.castView(view, R.id.expand_tv, "field 'expandTv'");
        view = finder.findRequiredView(source, R.id.go_shop, "field 'goShop'");
        target.goShop = finder.castView(view, R.id.go_shop, "field 'goShop'");
        view = finder.findRequiredView(source, R.id.shopcars_null, "field 'shopcarsNull'");
        target.shopcarsNull = finder.castView(view, R.id.shopcars_null, "field 'shopcarsNull'");
        // The shop_carLL view goes into the field shopbot, which the fragment hides when the cart
        // is empty.
        view = finder.findRequiredView(source, R.id.shop_carLL, "field 'shopbot'");
        target.shopbot = finder.castView(view, R.id.shop_carLL, "field 'shopbot'");
    }

    /**
     * ButterKnife.reset runs this from onDestroyView, so the fragment keeps no views once its
     * layout is gone.
     */
    @Override public void reset(T target) {
        target.collectNullLL = null;
        target.btnSettlement = null;
        target.deleteTv = null;
        target.expandTv = null;
        target.goShop = null;
        target.shopcarsNull = null;
        target.shopbot = null;
    }
}
