/*
 * Binds the views of AllGoodFragment's inflated layout to the fragment's package-private fields
 * and routes clicks on four of those views to the fragment's onViewClicked. ButterKnife calls
 * inject when the fragment calls ButterKnife.inject in onCreateView, and calls reset when the
 * fragment calls ButterKnife.reset in onDestroyView. Between those two calls the fields hold live
 * views. After reset they are null, and the fragment's handler relies on that to skip updates once
 * its view is gone.
 */
package shopHome;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bound to AllGoodFragment, so the fragment's package-private fields and its onViewClicked
 * are reachable from this class.
 */
public class AllGoodFragment$$ViewInjector<T extends AllGoodFragment> implements ButterKnife.Injector<T> {
    /**
     * Looks up each id in source and stores it into the matching field. findRequiredView fails
     * with the quoted description if the id is absent from the layout, and castView fails with its
     * description if the view does not match the field's type.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.brand_tv, "field 'brandTv' and method 'onViewClicked'");
        target.brandTv = finder.castView(view, R.id.brand_tv, "field 'brandTv'");
        // The debouncing listener drops further clicks until its re-enable has run on the main
        // thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four tabs share one handler, which tells them apart by view id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv' and method 'onViewClicked'");
        target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.category_tv, "field 'categoryTv' and method 'onViewClicked'");
        target.categoryTv = finder.castView(view, R.id.category_tv, "field 'categoryTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.screening, "field 'screening' and method 'onViewClicked'");
        target.screening = finder.castView(view, R.id.screening, "field 'screening'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining seven views are only bound to fields and get no listener.
        view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
        target.gv = finder.castView(view, R.id.gv, "field 'gv'");
        view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.product_up, "field 'productUp'");
        target.productUp = finder.castView(view, R.id.product_up, "field 'productUp'");
        view = finder.findRequiredView(source, R.id.price_llon, "field 'priceLlon'");
        target.priceLlon = finder.castView(view, R.id.price_llon, "field 'priceLlon'");
        view = finder.findRequiredView(source, R.id.price_ll, "field 'priceLl'");
        target.priceLl = finder.castView(view, R.id.price_ll, "field 'priceLl'");
        view = finder.findRequiredView(source, R.id.price_gaotodi, "field 'priceGaotodi'");
        target.priceGaotodi = finder.castView(view, R.id.price_gaotodi, "field 'priceGaotodi'");
        view = finder.findRequiredView(source, R.id.price_ditogao, "field 'priceDitogao'");
        target.priceDitogao = finder.castView(view, R.id.price_ditogao, "field 'priceDitogao'");
    }

    /**
     * Nulls the same eleven fields that inject set, so held references do not keep the destroyed
     * view hierarchy alive.
     */
    @Override
    public void reset(T target) {
        target.brandTv = null;
        target.priceTv = null;
        target.categoryTv = null;
        target.screening = null;
        target.gv = null;
        target.smartRefreshLayout = null;
        target.productUp = null;
        target.priceLlon = null;
        target.priceLl = null;
        target.priceGaotodi = null;
        target.priceDitogao = null;
    }
}
