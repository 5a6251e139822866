/*
 * Wires up the holder of the A3Bean quantity list. inject finds the size label, the minus and plus
 * buttons and the count field by resource id, casts each one and assigns it to its field. reset
 * sets them back to null. ButterKnife.inject, called from the holder's constructor, triggers
 * inject.
 */
package dalmeVia.baseadapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * Generated finder class: binds the views of TestBaseFivelist4Adapter.ViewHolder.
 */
public class TestBaseFivelist4Adapter$ViewHolder$$ViewInjector<T extends TestBaseFivelist4Adapter.ViewHolder> implements ButterKnife.Injector<T>{
  /**
   * The lookups are required, so the inflated layout must contain all four ids; if one is missing,
   * the error names the quoted field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_Reduce, "field 'tvReduce'");
    target.tvReduce = finder.castView(view, R.id.tv_Reduce, "field 'tvReduce'");
    view = finder.findRequiredView(source, R.id.et_Count, "field 'etCount'");
    target.etCount = finder.castView(view, R.id.et_Count, "field 'etCount'");
    view = finder.findRequiredView(source, R.id.tv_Add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_Add, "field 'tvAdd'");
  }
  /**
   * Drops the holder's references to all four row views.
   */
  @Override public void reset(T target) {
    target.tvSize = null;
    target.tvReduce = null;
    target.etCount = null;
    target.tvAdd = null;
  }
}
