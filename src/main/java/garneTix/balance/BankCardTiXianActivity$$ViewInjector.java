/*
 * Binds the withdrawal-result screen's seven views to the activity's fields and sends clicks on
 * the back view and the complete view to the activity's onViewClicked. inject looks up each view
 * by id and fails with the given description if one is missing. reset nulls all seven fields.
 */
package garneTix.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class BankCardTiXianActivity$$ViewInjector<T extends BankCardTiXianActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Passes the clicked view through, so onViewClicked can tell the two buttons apart by id; the
    // listener ignores clicks that repeat in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tixian_money, "field 'tixianMoney'");
    target.tixianMoney = finder.castView(view, R.id.tixian_money, "field 'tixianMoney'");
    view = finder.findRequiredView(source, R.id.tixian_feilv, "field 'tixianFeilv'");
    target.tixianFeilv = finder.castView(view, R.id.tixian_feilv, "field 'tixianFeilv'");
    view = finder.findRequiredView(source, R.id.tixian_bankType, "field 'tixianBankType'");
    target.tixianBankType = finder.castView(view, R.id.tixian_bankType, "field 'tixianBankType'");
    view = finder.findRequiredView(source, R.id.tixian_bankTypeNumber, "field 'tixianbankTypeNumber'");
    target.tixianbankTypeNumber = finder.castView(view, R.id.tixian_bankTypeNumber, "field 'tixianbankTypeNumber'");
    view = finder.findRequiredView(source, R.id.true_money, "field 'true_money'");
    target.true_money = finder.castView(view, R.id.true_money, "field 'true_money'");
    // The complete view is bound as a LinearLayout field and shares the back view's click handler.
    view = finder.findRequiredView(source, R.id.tixian_complete, "field 'tixiancompleteLL' and method 'onViewClicked'");
    target.tixiancompleteLL = finder.castView(view, R.id.tixian_complete, "field 'tixiancompleteLL'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    // Nulling the fields lets the activity drop its view references after reset.
    target.back = null;
    target.tixianMoney = null;
    target.tixianFeilv = null;
    target.tixianBankType = null;
    target.tixianbankTypeNumber = null;
    target.true_money = null;
    target.tixiancompleteLL = null;
  }
}
