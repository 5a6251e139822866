/*
 * Binds the seven widgets of one address row to ShopFragmenthouHuoAdapter.ViewHolder, and wires
 * three of them to click handling. The check box, the edit area and the delete area each get a
 * DebouncingOnClickListener that forwards to the holder's DoClick. This listener drops a rapid
 * repeat click that arrives while an earlier one is still pending. reset nulls the fields but
 * leaves the listeners attached to the views.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ShopFragmenthouHuoAdapter$ViewHolder$$ViewInjector<T extends ShopFragmenthouHuoAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ship_name, "field 'shipName'");
        target.shipName = (TextView) finder.castView(view, R.id.ship_name, "field 'shipName'");

        view = (View) finder.findRequiredView(source, R.id.ship_phone, "field 'shipPhone'");
        target.shipPhone = (TextView) finder.castView(view, R.id.ship_phone, "field 'shipPhone'");

        view = (View) finder.findRequiredView(source, R.id.ship_address, "field 'shipAddress'");
        target.shipAddress = (TextView) finder.castView(view, R.id.ship_address, "field 'shipAddress'");

        view = (View) finder.findRequiredView(source, R.id.tv_moren, "field 'tvmoren'");
        target.tvmoren = (TextView) finder.castView(view, R.id.tv_moren, "field 'tvmoren'");

        // The description names both the field and the method, so a failed lookup reports which
        // binding needed the view.
        view= (View) finder.findRequiredView(source,R.id.check_address,"field 'checkAddress' and method 'DoClick'");
        target.checkAddress=(CheckBox) finder.castView(view,R.id.check_address,"field 'checkAddress'");
        // The listener captures target, so it forwards to the holder injected here even after the
        // row is rebound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.DoClick(v);
            }
        });

        // The edit area is cast to LinearLayout, so the layout's editor view must be one or a
        // subclass of it.
        view = (View) finder.findRequiredView(source, R.id.editor, "field 'editor' and method 'DoClick'");
        target.editor = (LinearLayout) finder.castView(view, R.id.editor, "field 'editor'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.DoClick(view);
            }
        });

        // The delete listener also goes to DoClick, which tells the three sources apart by the
        // clicked view's id.
        view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'DoClick'");
        target.delete = (LinearLayout) finder.castView(view, R.id.delete, "field 'delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.DoClick(view);
            }
        });


    }

    /**
     * The click listeners set in inject stay on the views; only the field references are cleared.
     */
    @Override public void reset(T target) {
        target.shipName = null;
        target.shipPhone = null;
        target.shipAddress = null;
        target.tvmoren=null;
        target.checkAddress=null;
        target.editor=null;
        target.delete=null;

    }
}
