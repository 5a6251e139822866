/*
 * Fills the group-row holder's cityTvTitle from the view with id city_tvTitle when
 * ButterKnife.inject runs on the holder, and fails with an error if the row has no such view;
 * reset sets the field back to null.
 */
package dalmeVia.orderingList;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class ExpandListCityPickerAdapter$ViewHolder$$ViewInjector<T extends ExpandListCityPickerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_tvTitle, "field 'cityTvTitle'");
    target.cityTvTitle = (TextView) finder.castView(view, R.id.city_tvTitle, "field 'cityTvTitle'");
  }

  @Override public void reset(T target) {
    target.cityTvTitle = null;
  }
}
