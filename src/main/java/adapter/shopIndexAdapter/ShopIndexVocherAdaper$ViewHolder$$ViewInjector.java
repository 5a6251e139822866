/*
 * Binds the three views of a ShopIndexVocherAdaper.ViewHolder for ButterKnife. inject finds each
 * required view by its id in the source and casts it into its holder field, and reset sets all
 * three fields back to null.
 */
package adapter.shopIndexAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class ShopIndexVocherAdaper$ViewHolder$$ViewInjector<T extends ShopIndexVocherAdaper.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vocher_tv, "field 'vocherTv'");
    target.vocherTv = finder.castView(view, R.id.vocher_tv, "field 'vocherTv'");
    view = finder.findRequiredView(source, R.id.vocher_tv2, "field 'vocherTv2'");
    target.vocherTv2 = finder.castView(view, R.id.vocher_tv2, "field 'vocherTv2'");
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
  }

  /**
   * Releases the holder's references, so inject must run again before the fields are used.
   */
  @Override public void reset(T target) {
    target.vocherTv = null;
    target.vocherTv2 = null;
    target.liner = null;
  }
}
