/*
 * Binds OkBuyActivity's four views by resource id and sends clicks on the back bar and the content
 * text to its onViewClicked. reset clears the same four fields. inject must run after the layout
 * is in place, because findRequiredView throws when an id is missing from the view tree.
 */
package garneTix;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

import utils.MyListView;

public class OkBuyActivity$$ViewInjector<T extends OkBuyActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up once and cast into its target field. The two clickable ones also get
     * a DebouncingOnClickListener, which drops rapid repeat clicks before passing the view to
     * onViewClicked.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.okbuy_back, "field 'okbuyBack' and method 'onViewClicked'");
        target.okbuyBack = finder.castView(view, R.id.okbuy_back, "field 'okbuyBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.okbuy_content, "field 'okbuyContent' and method 'onViewClicked'");
        target.okbuyContent = finder.castView(view, R.id.okbuy_content, "field 'okbuyContent'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The list view and the empty-state image only get field assignments; OkBuyActivity sets
        // the list's item-click listener itself.
        view = finder.findRequiredView(source, R.id.okBuy_lv, "field 'okBuyLv'");
        target.okBuyLv = finder.castView(view, R.id.okBuy_lv, "field 'okBuyLv'");
        view = finder.findRequiredView(source, R.id.no_vouchersIv, "field 'noVouchersIv'");
        target.noVouchersIv = finder.castView(view, R.id.no_vouchersIv, "field 'noVouchersIv'");
    }

    /**
     * Nulls each injected field so the activity keeps no view references after unbinding.
     */
    @Override public void reset(T target) {
        target.okbuyBack = null;
        target.okbuyContent = null;
        target.okBuyLv = null;
        target.noVouchersIv = null;
    }
}
