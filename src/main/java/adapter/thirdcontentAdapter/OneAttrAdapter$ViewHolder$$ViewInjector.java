/*
 * Binds the seven views of an OneAttrAdapter.ViewHolder for ButterKnife. inject finds each
 * required view by its resource id in the source and casts it into the matching field: the name,
 * price, stock and status texts, the count EditText, and its minus and plus buttons. reset sets
 * all seven fields back to null.
 */
package adapter.thirdcontentAdapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class OneAttrAdapter$ViewHolder$$ViewInjector<T extends OneAttrAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must hold every id. Each cast targets the declared
   * field type, for example EditText for etCount.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
