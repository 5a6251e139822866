/*
 * Fills the four view fields of a BankCardListAdapter.ViewHolder from one list row: inject finds
 * each required view by id inside source and casts it into its field, and reset sets them all back
 * to null. No click listener is bound here, because the adapter attaches the unbind listener
 * itself in getView.
 */
package garneTix.myBankCard;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class BankCardListAdapter$ViewHolder$$ViewInjector<T extends BankCardListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.jiechu_bind, "field 'jiechuBind'");
    target.jiechuBind = finder.castView(view, R.id.jiechu_bind, "field 'jiechuBind'");
    view = finder.findRequiredView(source, R.id.card_num, "field 'cardNum'");
    target.cardNum = finder.castView(view, R.id.card_num, "field 'cardNum'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.bankName = null;
    target.jiechuBind = null;
    target.cardNum = null;
  }
}
