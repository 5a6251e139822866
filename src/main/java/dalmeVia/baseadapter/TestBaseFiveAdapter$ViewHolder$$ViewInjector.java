/*
 * Wires a TestBaseFiveAdapter ViewHolder to one inflated row. inject finds each of the six ids as
 * a required view and casts it into the matching field, and reset sets those same fields back to
 * null.
 */
package dalmeVia.baseadapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * Binds the views of a TestBaseFiveAdapter.ViewHolder to its fields.
 */
public class TestBaseFiveAdapter$ViewHolder$$ViewInjector<T extends TestBaseFiveAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Each description string names the field in the error raised when source lacks that id, so a
   * row layout missing any of the six views fails at binding time instead of leaving a null field
   * for getView.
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
  }

  @Override public void reset(T target) {
    target.attrName = null;
    target.attrprice = null;
    target.tvReduce = null;
    target.etCount = null;
    target.tvAdd = null;
    target.attrStock = null;
  }
}
