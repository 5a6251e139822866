/*
 * Wires a TestBaseFivelist1Adapter ViewHolder to one inflated row. inject looks up the four ids as
 * required views and casts them into tvSize, tvReduce, etCount and tvAdd, and reset nulls those
 * four fields.
 */
package dalmeVia.baseadapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * Binds the views of a TestBaseFivelist1Adapter.ViewHolder to its fields.
 */
public class TestBaseFivelist1Adapter$ViewHolder$$ViewInjector<T extends TestBaseFivelist1Adapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * A missing id raises an error naming the field, so the row layout must contain all four views.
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
   * Clears only the injected views; the holder's map and watcher keep their values.
   */
  @Override public void reset(T target) {
    target.tvSize = null;
    target.tvReduce = null;
    target.etCount = null;
    target.tvAdd = null;
  }
}
