/*
 * Fills the child-row holder's cityTvContent and cityIvSelect from the views with ids
 * city_tvContent and city_ivSelect when the holder is built, and reset nulls both.
 * findRequiredView fails with an error if either id is missing, and castView fails if the view
 * found is not of the field's type.
 */
package dalmeVia.orderingList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class ExpandListCityPickerAdapter$ViewHolderBody$$ViewInjector<T extends ExpandListCityPickerAdapter.ViewHolderBody> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_tvContent, "field 'cityTvContent'");
    target.cityTvContent = (TextView) finder.castView(view, R.id.city_tvContent, "field 'cityTvContent'");
    view = finder.findRequiredView(source, R.id.city_ivSelect, "field 'cityIvSelect'");
    target.cityIvSelect = (ImageView) finder.castView(view, R.id.city_ivSelect, "field 'cityIvSelect'");
  }

  @Override public void reset(T target) {
    target.cityTvContent = null;
    target.cityIvSelect = null;
  }
}
