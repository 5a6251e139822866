/*
 * ButterKnife injector that finds the required telephone_listview view in the source and assigns
 * it to the target's telephoneListview field on inject, then sets that field back to null on
 * reset. The field is package-private, so this class in the same package can assign it.
 */
package elneRex;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class TelePhoneMessgaeActivity$$ViewInjector<T extends TelePhoneMessgaeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.telephone_listview, "field 'telephoneListview'");
    target.telephoneListview = finder.castView(view, R.id.telephone_listview, "field 'telephoneListview'");
  }

  @Override public void reset(T target) {
    target.telephoneListview = null;
  }
}
