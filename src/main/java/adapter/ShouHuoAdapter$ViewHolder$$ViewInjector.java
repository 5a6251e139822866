/*
 * Binds the seven row views of an address-list holder and releases them again. inject looks up
 * each id in the source, casts it to the type of the matching holder field and stores it there.
 * For the default checkbox, the edit area and the delete area it also installs a click listener
 * that forwards to the holder's DoClick. reset clears every field so the holder stops keeping the
 * views alive.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ShouHuoAdapter$ViewHolder$$ViewInjector<T extends ShouHuoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a row layout
    // missing any of these views stops injection at that view.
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
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches DoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editor, "field 'editor' and method 'DoClick'");
    target.editor = finder.castView(view, R.id.editor, "field 'editor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'DoClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DoClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.shipName = null;
    target.shipPhone = null;
    target.shipAddress = null;
    target.tvmoren = null;
    target.checkAddress = null;
    target.editor = null;
    target.delete = null;
  }
}
