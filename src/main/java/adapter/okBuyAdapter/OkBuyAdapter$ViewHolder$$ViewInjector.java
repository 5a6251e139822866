/*
 * Binds the three TextViews of OkBuyAdapter.ViewHolder through ButterKnife: inject looks up each
 * id in the source view and casts it into the matching holder field, and reset sets those fields
 * back to null.
 */
package adapter.okBuyAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class OkBuyAdapter$ViewHolder$$ViewInjector<T extends OkBuyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the given field text, when the id is missing, so both voucher
    // row layouts must contain all three ids.
    view = finder.findRequiredView(source, R.id.money_okBuy, "field 'moneyOkBuy'");
    target.moneyOkBuy = finder.castView(view, R.id.money_okBuy, "field 'moneyOkBuy'");
    view = finder.findRequiredView(source, R.id.single_user, "field 'singleUser'");
    target.singleUser = finder.castView(view, R.id.single_user, "field 'singleUser'");
    view = finder.findRequiredView(source, R.id.okbuy_userTime, "field 'okbuyUserTime'");
    target.okbuyUserTime = finder.castView(view, R.id.okbuy_userTime, "field 'okbuyUserTime'");
  }

  @Override public void reset(T target) {
    target.moneyOkBuy = null;
    target.singleUser = null;
    target.okbuyUserTime = null;
  }
}
