/*
 * Binds the eight views of one address row to a ViewHolder's fields and sends clicks on the check
 * box, edit and delete views to the holder's DoClick. The adapter's getView later replaces the
 * check box and delete listeners with its own, so after binding only the edit view still reaches
 * DoClick. reset clears the same eight fields.
 */
package dalvaVan.xuanquAddressActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class XuanquShouHuoAdapter$ViewHolder$$ViewInjector<T extends dalvaVan.xuanquAddressActivity.XuanquShouHuoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup searches the row view passed as source, so every id must exist in the row
    // layout, or injection stops with this description in the error.
    view = finder.findRequiredView(source, R.id.ship_name, "field 'shipName'");
    target.shipName = finder.castView(view, R.id.ship_name, "field 'shipName'");
    view = finder.findRequiredView(source, R.id.ship_phone, "field 'shipPhone'");
    target.shipPhone = finder.castView(view, R.id.ship_phone, "field 'shipPhone'");
    view = finder.findRequiredView(source, R.id.ship_address, "field 'shipAddress'");
    target.shipAddress = finder.castView(view, R.id.ship_address, "field 'shipAddress'");
    view = finder.findRequiredView(source, R.id.tv_moren, "field 'tvmoren'");
    target.tvmoren = finder.castView(view, R.id.tv_moren, "field 'tvmoren'");
    view = finder.findRequiredView(source, R.id.check_address, "field 'checkAddress' and method 'DoClick'");
    target.checkAddress = finder.castView(view, R.id.check_address, "field 'checkAddress'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.DoClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editor, "field 'editor' and method 'DoClick'");
    target.editor = finder.castView(view, R.id.editor, "field 'editor'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.DoClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'DoClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.DoClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  /**
   * Nulls every bound view so a released holder no longer keeps the row's views.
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
