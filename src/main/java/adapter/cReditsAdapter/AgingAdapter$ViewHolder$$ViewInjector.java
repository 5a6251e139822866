/*
 * ButterKnife injector for AgingAdapter.ViewHolder that binds four text views: amount, status,
 * period count and monthly bill. inject finds each required view by resource id and casts it into
 * its field. A missing view fails with that field's description. reset sets all four fields back
 * to null. AgingAdapter's holder reads AgingStatus right after injection, so inject must have
 * filled it first.
 */
package adapter.cReditsAdapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class AgingAdapter$ViewHolder$$ViewInjector<T extends AgingAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Aging_money, "field 'AgingMoney'");
    target.AgingMoney = finder.castView(view, R.id.Aging_money, "field 'AgingMoney'");
    view = finder.findRequiredView(source, R.id.Aging_status, "field 'AgingStatus'");
    target.AgingStatus = finder.castView(view, R.id.Aging_status, "field 'AgingStatus'");
    view = finder.findRequiredView(source, R.id.Aging_periods, "field 'AgingPeriods'");
    target.AgingPeriods = finder.castView(view, R.id.Aging_periods, "field 'AgingPeriods'");
    view = finder.findRequiredView(source, R.id.Aging_Monthly_bill, "field 'AgingMonthlyBill'");
    target.AgingMonthlyBill = finder.castView(view, R.id.Aging_Monthly_bill, "field 'AgingMonthlyBill'");
  }

  /**
   * Clears every bound reference so the holder no longer points at the row's views.
   */
  @Override public void reset(T target) {
    target.AgingMoney = null;
    target.AgingStatus = null;
    target.AgingPeriods = null;
    target.AgingMonthlyBill = null;
  }
}
