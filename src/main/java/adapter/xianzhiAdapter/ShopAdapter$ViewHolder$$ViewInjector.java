/*
 * ButterKnife view injector for the ShopAdapter row holder: inject looks up each of the seven row
 * views by resource id in the source and stores it, cast to TextView or EditText, into the
 * matching holder field, and reset clears those same fields.
 */
package adapter.xianzhiAdapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class ShopAdapter$ViewHolder$$ViewInjector<T extends ShopAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is first fetched as required, so a layout lacking the id fails here, and then cast,
   * so a view of the wrong widget type fails here; the quoted field name is used in those failure
   * messages.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.attrName, "field 'attrName'");
    target.attrName = (TextView) finder.castView(view, R.id.attrName, "field 'attrName'");
    view = (View) finder.findRequiredView(source, R.id.attrprice, "field 'attrprice'");
    target.attrprice = (TextView) finder.castView(view, R.id.attrprice, "field 'attrprice'");
    view = (View) finder.findRequiredView(source, R.id.tv_Reduce, "field 'tvReduce'");
    target.tvReduce = (TextView) finder.castView(view, R.id.tv_Reduce, "field 'tvReduce'");
    view = (View) finder.findRequiredView(source, R.id.et_Count, "field 'etCount'");
    target.etCount = (EditText) finder.castView(view, R.id.et_Count, "field 'etCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_Add, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_Add, "field 'tvAdd'");
    view = (View) finder.findRequiredView(source, R.id.attrStock, "field 'attrStock'");
    target.attrStock = (TextView) finder.castView(view, R.id.attrStock, "field 'attrStock'");
    view = (View) finder.findRequiredView(source, R.id.StatusStock, "field 'StatusStock'");
    target.StatusStock = (TextView) finder.castView(view, R.id.StatusStock, "field 'StatusStock'");
  }

  /**
   * Nulls every field that inject set, releasing the holder's references to the row views.
   */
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
