/*
 * Binds the views of CreditNowPayActivity's layout to its fields and routes their clicks to its
 * onViewClicked method. inject looks up each id through the supplied Finder and casts the found
 * view to the field's type. For the four clickable ids it also attaches a debouncing click
 * listener that forwards the clicked view. reset clears the same ten fields. Every lookup is
 * required, so a layout without one of these ids makes inject fail with the given description
 * rather than leave a field null.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

/**
 * The bound on T lets this injector serve CreditNowPayActivity or a subclass, because it only
 * writes the activity's package-visible fields and calls onViewClicked.
 */
public class CreditNowPayActivity$$ViewInjector<T extends CreditNowPayActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description strings are used only in the failure message of findRequiredView and
        // castView. They name the target field, and also the method when a listener is attached.
        view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onViewClicked'");
        target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
        // DebouncingOnClickListener ignores further clicks that arrive before the current one has
        // been handled, so a rapid double tap reaches onViewClicked once. Every listener passes
        // the view through, and onViewClicked then branches on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.list_pay, "field 'listPay'");
        target.listPay = finder.castView(view, R.id.list_pay, "field 'listPay'");
        view = finder.findRequiredView(source, R.id.credits_nowPay, "field 'creditsNowPay' and method 'onViewClicked'");
        target.creditsNowPay = finder.castView(view, R.id.credits_nowPay, "field 'creditsNowPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.credits_tiqian, "field 'creditsTiqian' and method 'onViewClicked'");
        target.creditsTiqian = finder.castView(view, R.id.credits_tiqian, "field 'creditsTiqian'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.Bill_installment, "field 'BillInstallment' and method 'onViewClicked'");
        target.BillInstallment = finder.castView(view, R.id.Bill_installment, "field 'BillInstallment'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edit_money, "field 'editMoney'");
        target.editMoney = finder.castView(view, R.id.edit_money, "field 'editMoney'");
        view = finder.findRequiredView(source, R.id.residue_money, "field 'residueMoney'");
        target.residueMoney = finder.castView(view, R.id.residue_money, "field 'residueMoney'");
        // fcous and fenqiLl get no listener here. The activity sets fcous's click handler itself
        // and only changes fenqiLl's visibility.
        view = finder.findRequiredView(source, R.id.fcous, "field 'fcous'");
        target.fcous = finder.castView(view, R.id.fcous, "field 'fcous'");
        view = finder.findRequiredView(source, R.id.fenqi_ll, "field 'fenqiLl'");
        target.fenqiLl = finder.castView(view, R.id.fenqi_ll, "field 'fenqiLl'");
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the ten fields that inject set, so the activity no longer holds references
        // to those views after reset.
        target.accountBack = null;
        target.money = null;
        target.listPay = null;
        target.creditsNowPay = null;
        target.creditsTiqian = null;
        target.BillInstallment = null;
        target.editMoney = null;
        target.residueMoney = null;
        target.fcous = null;
        target.fenqiLl = null;
    }
}
