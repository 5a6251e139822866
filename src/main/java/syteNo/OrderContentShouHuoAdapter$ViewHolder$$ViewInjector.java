/*
 * Binds the eight widgets of one shipping-address row to an OrderContentShouHuoAdapter.ViewHolder
 * and sends clicks on three of them to its DoClick method; reset clears the same fields. inject
 * runs from the holder's constructor through ButterKnife.inject, so the fields are ready before
 * the adapter fills them.
 */
package syteNo;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class OrderContentShouHuoAdapter$ViewHolder$$ViewInjector<T extends OrderContentShouHuoAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ship_name, "field 'shipName'");
        target.shipName = finder.castView(view, R.id.ship_name, "field 'shipName'");
        view = finder.findRequiredView(source, R.id.ship_phone, "field 'shipPhone'");
        target.shipPhone = finder.castView(view, R.id.ship_phone, "field 'shipPhone'");
        view = finder.findRequiredView(source, R.id.ship_address, "field 'shipAddress'");
        target.shipAddress = finder.castView(view, R.id.ship_address, "field 'shipAddress'");
        view = finder.findRequiredView(source, R.id.tv_moren, "field 'tvmoren'");
        target.tvmoren = finder.castView(view, R.id.tv_moren, "field 'tvmoren'");
        // For check_address, editor and delete, the view is cast into its field and also given a
        // click listener. That is why the description names both the field and DoClick.
        view = finder.findRequiredView(source, R.id.check_address, "field 'checkAddress' and method 'DoClick'");
        target.checkAddress = finder.castView(view, R.id.check_address, "field 'checkAddress'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // The clicked view is passed on so that DoClick can tell the three ids
                        // apart with a single switch.
                        target.DoClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editor, "field 'editor' and method 'DoClick'");
        target.editor = finder.castView(view, R.id.editor, "field 'editor'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.DoClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'DoClick'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.DoClick(p0);
                    }
                });
        // address is bound as a field only, with no listener.
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
    }

    /**
     * Clearing the fields does not remove the listeners set in inject; they stay on the views and
     * still reference the target.
     */
    @Override public void reset(T target) {
        target.shipName = null;
        target.shipPhone = null;
        target.shipAddress = null;
        target.tvmoren = null;
        target.checkAddress = null;
        target.editor = null;
        target.delete = null;
        target.address = null;
    }
}
