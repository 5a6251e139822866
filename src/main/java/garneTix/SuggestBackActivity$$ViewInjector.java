/*
 * Binds the single suggest_null image of SuggestBackActivity to its suggestNull field and clears
 * it in reset; the activity finds and wires its other views by hand.
 */
package garneTix;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class SuggestBackActivity$$ViewInjector<T extends garneTix.SuggestBackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggest_null, "field 'suggestNull'");
    target.suggestNull = finder.castView(view, R.id.suggest_null, "field 'suggestNull'");
  }

  @Override public void reset(T target) {
    target.suggestNull = null;
  }
}
