/*
 * Binds the views of one XsProListAdapter row to the fields of its ViewHolder. inject looks up
 * each of the seven views by id, casts it to the field's declared type and stores it on the
 * holder. reset sets the same seven fields back to null. Lookups run in a fixed order and stop at
 * the first one that fails.
 */
package garneTix.sellerClass.xsProList;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.R;

public class XsProListAdapter$ViewHolder$$ViewInjector<T extends XsProListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each view is required: findRequiredView throws when the id is absent from source, and the
     * quoted text names the field in that error. castView fails in the same way when the found
     * view is not of the field's type, such as a plain TextView where the CheckBox for checkItem
     * is expected.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.price, "field 'price'");
        target.price = finder.castView(view, com.example.nuantong.nuantongapp.R.id.price, "field 'price'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.see_number, "field 'seeNumber'");
        target.seeNumber = finder.castView(view, com.example.nuantong.nuantongapp.R.id.see_number, "field 'seeNumber'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.name, "field 'name'");
        target.name = finder.castView(view, com.example.nuantong.nuantongapp.R.id.name, "field 'name'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.renshu_buynumber, "field 'renshuBuynumber'");
        target.renshuBuynumber = finder.castView(view, com.example.nuantong.nuantongapp.R.id.renshu_buynumber, "field 'renshuBuynumber'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.check_item, "field 'checkItem'");
        target.checkItem = finder.castView(view, com.example.nuantong.nuantongapp.R.id.check_item, "field 'checkItem'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.id, "field 'id'");
        target.id = finder.castView(view, com.example.nuantong.nuantongapp.R.id.id, "field 'id'");
    }

    /**
     * Clearing every bound field lets the holder drop its references to the row's views; the views
     * themselves are not changed.
     */
    @Override public void reset(T target) {
        target.image = null;
        target.price = null;
        target.seeNumber = null;
        target.name = null;
        target.renshuBuynumber = null;
        target.checkItem = null;
        target.id = null;
    }
}
