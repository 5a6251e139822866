/*
 * Binds the seven widget fields of a ShopMoreAdapter.ViewHolder to views found by resource id, and
 * clears them again. inject runs a required lookup through the Finder for each id and casts the
 * result to the field's declared type, passing the quoted field name as the description of each
 * lookup. reset sets every one of those fields to null so the holder no longer refers to the
 * views.
 */
package adapter.xianzhiAdapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class ShopMoreAdapter$ViewHolder$$ViewInjector<T extends ShopMoreAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Lookups follow the holder's field order; source is the row view that the holder's constructor
   * hands to ButterKnife.inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attrName, "field 'attrName'");
    target.attrName = finder.castView(view, R.id.attrName, "field 'attrName'");
    view = finder.findRequiredView(source, R.id.attrprice, "field 'attrprice'");
    target.attrprice = finder.castView(view, R.id.attrprice, "field 'attrprice'");
    view = finder.findRequiredView(source, R.id.tv_Reduce, "field 'tvReduce'");
    target.tvReduce = finder.castView(view, R.id.tv_Reduce, "field 'tvReduce'");
    view = finder.findRequiredView(source, R.id.et_Count, "field 'etCount'");
    target.etCount = finder.castView(view, R.id.et_Count, "field 'etCount'");
    view = finder.findRequiredView(source, R.id.tv_Add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_Add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.attrStock, "field 'attrStock'");
    target.attrStock = finder.castView(view, R.id.attrStock, "field 'attrStock'");
    view = finder.findRequiredView(source, R.id.StatusStock, "field 'StatusStock'");
    target.StatusStock = finder.castView(view, R.id.StatusStock, "field 'StatusStock'");
  }

  @Override public void reset(T target) {
    target.attrName = null;
    target.attrprice = null;
    target.tvReduce = null;
    target.etCount = null;
    target.tvAdd = null;
    target.attrStock = null;
    target.StatusStock = null;
  }
}
