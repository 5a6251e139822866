/*
 * Binds the top-up activity's views for ButterKnife. inject looks up each required view by id in
 * the source, casts it into the matching target field and hooks the back button to the target's
 * onViewClicked. reset nulls the same five fields.
 */
package garneTix;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class TopupBalanceActivity$$ViewInjector<T extends garneTix.TopupBalanceActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what findRequiredView reports when the id is missing from the
        // layout. This one view both fills topUpBack and receives the click listener below.
        view = finder.findRequiredView(source, R.id.topUp_back, "field 'topUpBack' and method 'onViewClicked'");
            target.topUpBack = finder.castView(view, R.id.topUp_back, "field 'topUpBack'");
            // DebouncingOnClickListener filters rapid repeated clicks before forwarding them, so a
            // quick double tap on back does not call onViewClicked twice in a row.
            view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                        View p0
                    ) {
                        target.onViewClicked();
                    }
                });
            view = finder.findRequiredView(source, R.id.topUp_gv, "field 'topUpGv'");
            target.topUpGv = finder.castView(view, R.id.topUp_gv, "field 'topUpGv'");
            view = finder.findRequiredView(source, R.id.list_pay, "field 'listPay'");
            target.listPay = finder.castView(view, R.id.list_pay, "field 'listPay'");
            view = finder.findRequiredView(source, R.id.now_topUp, "field 'nowTopUp'");
            target.nowTopUp = finder.castView(view, R.id.now_topUp, "field 'nowTopUp'");
            view = finder.findRequiredView(source, R.id.topUp_protocol, "field 'topUpProtocol'");
            target.topUpProtocol = finder.castView(view, R.id.topUp_protocol, "field 'topUpProtocol'");
    }

    /**
     * Clears exactly the fields that inject assigned, so no view references are held after
     * unbinding.
     */
    @Override public void reset(T target) {
        target.topUpBack = null;
        target.topUpGv = null;
        target.listPay = null;
        target.nowTopUp = null;
        target.topUpProtocol = null;
    }
}
