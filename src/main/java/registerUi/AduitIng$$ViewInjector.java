/*
 * Binds the two required image views of an AduitIng screen to its fields and clears them again in
 * reset. inject must run before the activity touches those fields, and ButterKnife fails the
 * lookup if either id is missing from the layout.
 */
package registerUi;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class AduitIng$$ViewInjector<T extends AduitIng> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aduit, "field 'aduit'");
    target.aduit = finder.castView(view, R.id.aduit, "field 'aduit'");
    view = finder.findRequiredView(source, R.id.aduit_ziliao, "field 'aduitZiliao'");
    target.aduitZiliao = finder.castView(view, R.id.aduit_ziliao, "field 'aduitZiliao'");
  }

  @Override public void reset(T target) {
    target.aduit = null;
    target.aduitZiliao = null;
  }
}
