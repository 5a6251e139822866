/*
 * Binds TelePhoneHomeActivity's telephoneListview field to the telephone_listview view for
 * ButterKnife: inject looks the view up as required and casts it, and reset sets the field back to
 * null. The field must stay non-private for this direct assignment.
 */
package dalmeVia;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class TelePhoneHomeActivity$$ViewInjector<T extends TelePhoneHomeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    
        View view;
        view = finder.findRequiredView(source, R.id.telephone_listview, "field 'telephoneListview'");
        target.telephoneListview = (ListView) finder.castView(view, R.id.telephone_listview, "field 'telephoneListview'");
      }

  @Override public void reset(T target) {
    target.telephoneListview = null;
  }
}
