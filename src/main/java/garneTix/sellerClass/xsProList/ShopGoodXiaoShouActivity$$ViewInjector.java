/*
 * Binds each view field of the goods-sale activity to its layout view by id, and wires click
 * handling for three of them. inject looks up every id with findRequiredView and converts it to
 * the field's type with castView. For back, xs_allcheck and xs_xiajia it also attaches a
 * debouncing click listener that forwards to the activity's onViewClicked. reset nulls the same
 * twelve fields, so the activity must not touch them again until inject runs.
 */
package garneTix.sellerClass.xsProList;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.example.nuantong.nuantongapp.R;

/**
 * The type parameter lets one injector fill the package-visible fields of ShopGoodXiaoShouActivity
 * or any subclass, writing them directly on the target.
 */
public class ShopGoodXiaoShouActivity$$ViewInjector<T extends ShopGoodXiaoShouActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not hand back null for an id that is absent from source. The
        // description string is what ButterKnife reports in that failure, naming both the field
        // and the click method bound to this id.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener ignores further clicks until the previous one has been
        // released on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // All three listeners call the same onViewClicked with the clicked view,
                        // and the activity tells them apart by view id.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rv_sort, "field 'rvSort'");
        target.rvSort = finder.castView(view, R.id.rv_sort, "field 'rvSort'");
        view = finder.findRequiredView(source, R.id.GridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.GridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
        target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
        view = finder.findRequiredView(source, R.id.po, "field 'po'");
        target.po = finder.castView(view, R.id.po, "field 'po'");
        view = finder.findRequiredView(source, R.id.no_shopGood, "field 'noShopGood'");
        target.noShopGood = finder.castView(view, R.id.no_shopGood, "field 'noShopGood'");
        // The select-all checkbox gets both a field and a click listener, so its click reaches
        // onViewClicked after the checkbox has already toggled its own state.
        view = finder.findRequiredView(source, R.id.xs_allcheck, "field 'xsAllcheck' and method 'onViewClicked'");
        target.xsAllcheck = finder.castView(view, R.id.xs_allcheck, "field 'xsAllcheck'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.check_tv, "field 'checkTv'");
        target.checkTv = finder.castView(view, R.id.check_tv, "field 'checkTv'");
        view = finder.findRequiredView(source, R.id.xs_xiajia, "field 'xsXiajia' and method 'onViewClicked'");
        target.xsXiajia = finder.castView(view, R.id.xs_xiajia, "field 'xsXiajia'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.text_down, "field 'text_down'");
        target.text_down = finder.castView(view, R.id.text_down, "field 'text_down'");
        view = finder.findRequiredView(source, R.id.CheckAll_ll, "field 'CheckAllLl'");
        target.CheckAllLl = finder.castView(view, R.id.CheckAll_ll, "field 'CheckAllLl'");
    }

    /**
     * Only the fields are cleared here. The click listeners set in inject stay on the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.back = null;
        target.rvSort = null;
        target.gridView = null;
        target.listview = null;
        target.xRefreshView = null;
        target.po = null;
        target.noShopGood = null;
        target.xsAllcheck = null;
        target.checkTv = null;
        target.xsXiajia = null;
        target.text_down = null;
        target.CheckAllLl = null;
    }
}
