/*
 * Binds the activity's telephone list view: inject looks up the required view by its id, casts it
 * and stores it in the target's field, and reset sets that field back to null.
 */
package garneTix;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class TelePhoneMyActivity$$ViewInjector<T extends TelePhoneMyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.telephone_listview, "field 'telephoneListview'");
    target.telephoneListview = finder.castView(view, R.id.telephone_listview, "field 'telephoneListview'");
  }

  @Override public void reset(T target) {
    target.telephoneListview = null;
  }
}
