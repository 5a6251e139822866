/*
 * Wires the credit-details screen's view fields and click handling through ButterKnife's injector
 * contract. inject looks up each view by resource id in the source, casts it to the field's
 * declared type, and stores it on the target activity. Eleven of the views also get a debounced
 * click listener, and every one of those listeners forwards to the same onViewClicked method,
 * which branches on the view id. reset clears the same seventeen fields so the activity no longer
 * holds view references after unbinding. inject must run before any code reads these fields.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

/**
 * The type bound ties this injector to CreditDetailsActivity, so it can assign that class's
 * package-visible view fields directly.
 */
public class CreditDetailsActivity$$ViewInjector<T extends CreditDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how a view is found in source, for example from an activity's window or
   * from a view tree. The single local view is reused for every lookup, so each listener must be
   * attached before the next lookup replaces it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the inflated
    // layout. The description string becomes part of that error message, naming the field and
    // method that needed the view.
    view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onViewClicked'");
    // castView casts to the field's declared type, RelativeLayout here. A layout whose view under
    // this id has another type fails here with the field name in the message.
    target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // finished handling the current one. A double tap therefore starts at most one of the screens
    // opened in onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged, because onViewClicked tells the buttons
          // apart only by view.getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.creditsRule, "field 'creditsRule' and method 'onViewClicked'");
    target.creditsRule = finder.castView(view, R.id.creditsRule, "field 'creditsRule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The bill month, due date, amount due, next bill date, bill amount and queryGone fields get
    // no listener. They are only written to or shown and hidden by the activity.
    view = finder.findRequiredView(source, R.id.Monthly_bill, "field 'MonthlyBill'");
    target.MonthlyBill = finder.castView(view, R.id.Monthly_bill, "field 'MonthlyBill'");
    view = finder.findRequiredView(source, R.id.due_date, "field 'dueDate'");
    target.dueDate = finder.castView(view, R.id.due_date, "field 'dueDate'");
    view = finder.findRequiredView(source, R.id.due_money, "field 'dueMoney'");
    target.dueMoney = finder.castView(view, R.id.due_money, "field 'dueMoney'");
    view = finder.findRequiredView(source, R.id.now_pay, "field 'nowPay' and method 'onViewClicked'");
    target.nowPay = finder.castView(view, R.id.now_pay, "field 'nowPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aging_pay, "field 'agingPay' and method 'onViewClicked'");
    target.agingPay = finder.castView(view, R.id.aging_pay, "field 'agingPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Bill_query, "field 'BillQuery' and method 'onViewClicked'");
    target.BillQuery = finder.castView(view, R.id.Bill_query, "field 'BillQuery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.My_lines, "field 'MyLines' and method 'onViewClicked'");
    target.MyLines = finder.castView(view, R.id.My_lines, "field 'MyLines'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.The_bill, "field 'TheBill'");
    target.TheBill = finder.castView(view, R.id.The_bill, "field 'TheBill'");
    view = finder.findRequiredView(source, R.id.The_bill_Money, "field 'TheBillMoney'");
    target.TheBillMoney = finder.castView(view, R.id.The_bill_Money, "field 'TheBillMoney'");
    // R.id.No_bill_enquiries and R.id.no_bill_enquiries are separate ids that differ only in case.
    // They bind to two different fields, a RelativeLayout and a LinearLayout.
    view = finder.findRequiredView(source, R.id.No_bill_enquiries, "field 'NoBillEnquiries' and method 'onViewClicked'");
    target.NoBillEnquiries = finder.castView(view, R.id.No_bill_enquiries, "field 'NoBillEnquiries'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.his_cread, "field 'hisCread' and method 'onViewClicked'");
    target.hisCread = finder.castView(view, R.id.his_cread, "field 'hisCread'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Installment_record, "field 'InstallmentRecord' and method 'onViewClicked'");
    target.InstallmentRecord = finder.castView(view, R.id.Installment_record, "field 'InstallmentRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.prepayment, "field 'prepayment' and method 'onViewClicked'");
    target.prepayment = finder.castView(view, R.id.prepayment, "field 'prepayment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_bill_enquiries, "field 'noBillEnquiries' and method 'onViewClicked'");
    target.noBillEnquiries = finder.castView(view, R.id.no_bill_enquiries, "field 'noBillEnquiries'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // queryGone is the last required lookup. If it fails, the fields assigned above stay set on
    // the target even though inject throws.
    view = finder.findRequiredView(source, R.id.query_Gone, "field 'queryGone'");
    target.queryGone = finder.castView(view, R.id.query_Gone, "field 'queryGone'");
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order. Listeners that are already
   * attached stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.accountBack = null;
    target.creditsRule = null;
    target.MonthlyBill = null;
    target.dueDate = null;
    target.dueMoney = null;
    target.nowPay = null;
    target.agingPay = null;
    target.BillQuery = null;
    target.MyLines = null;
    target.TheBill = null;
    target.TheBillMoney = null;
    target.NoBillEnquiries = null;
    target.hisCread = null;
    target.InstallmentRecord = null;
    target.prepayment = null;
    target.noBillEnquiries = null;
    target.queryGone = null;
  }
}
