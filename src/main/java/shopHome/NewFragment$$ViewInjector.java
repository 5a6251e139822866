/*
 * Binds the fragment's view fields and tab click handlers from a view source. inject looks up each
 * required view by id, casts it to the field's type and stores it on the target, then attaches one
 * debounced click listener to each of four tab views, all forwarding to the target's
 * onViewClicked. reset nulls the seven stored view fields so the target stops holding views that
 * are being torn down. inject must run before the target reads any of these fields.
 */
package shopHome;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewFragment$$ViewInjector<T extends shopHome.NewFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description when the id is absent from the
        // source, so a layout missing one of these views fails here and not later as a null field.
        view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
        target.gv = (GridView) finder.castView(view, R.id.gv, "field 'gv'");
        view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.product_up, "field 'productUp'");
        target.productUp = (ImageView) finder.castView(view, R.id.product_up, "field 'productUp'");
        view = finder.findRequiredView(source, R.id.price_llon, "field 'priceLlon'");
        target.priceLlon = (LinearLayout) finder.castView(view, R.id.price_llon, "field 'priceLlon'");
        view = finder.findRequiredView(source, R.id.price_ll, "field 'priceLl'");
        target.priceLl = (LinearLayout) finder.castView(view, R.id.price_ll, "field 'priceLl'");
        view = finder.findRequiredView(source, R.id.price_gaotodi, "field 'priceGaotodi'");
        target.priceGaotodi = (LinearLayout) finder.castView(view, R.id.price_gaotodi, "field 'priceGaotodi'");
        view = finder.findRequiredView(source, R.id.price_ditogao, "field 'priceDitogao'");
        target.priceDitogao = (LinearLayout) finder.castView(view, R.id.price_ditogao, "field 'priceDitogao'");
        // The four tab views share one handler; onViewClicked tells them apart by the clicked
        // view's id, so a new tab needs both a listener here and a case there.
        view = finder.findRequiredView(source, R.id.brand_tv, "method 'onViewClicked'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                // Debouncing collapses rapid repeat taps, so a double tap on the price tab does
                // not flip the sort twice.
                @Override public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.price_tv, "method 'onViewClicked'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.category_tv, "method 'onViewClicked'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.screening, "method 'onViewClicked'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
    }

    /**
     * Only the injected fields are cleared; the tab views are not stored by inject, so their
     * listeners stay on the views themselves.
     */
    @Override public void reset(T target) {
        target.gv = null;
        target.smartRefreshLayout = null;
        target.productUp = null;
        target.priceLlon = null;
        target.priceLl = null;
        target.priceGaotodi = null;
        target.priceDitogao = null;
    }
}
