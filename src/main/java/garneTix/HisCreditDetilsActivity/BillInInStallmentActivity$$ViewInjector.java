/*
 * Binds the instalment-choice screen's views into a BillInInStallmentActivity and sends taps on
 * back, charge_product and Apply_for_installment to the single onViewClicked(View), which tells
 * them apart by the view's id; reset clears all five bindings.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class BillInInStallmentActivity$$ViewInjector<T extends garneTix.HisCreditDetilsActivity.BillInInStallmentActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Each of the three click views gets its own debouncing listener that passes the clicked view
    // p0, so onViewClicked can switch on p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });

    // chargeMoney later shows the amount from the server reply.
    view = (View) finder.findRequiredView(source, R.id.charge_money, "field 'chargeMoney'");
    target.chargeMoney = finder.castView(view, R.id.charge_money, "field 'chargeMoney'");

    // The list is bound without a click listener; the activity sets its item listener itself once
    // data arrives.
    view = (View) finder.findRequiredView(source, R.id.charge_lv, "field 'chargeLv'");
    target.chargeLv = finder.castView(view, R.id.charge_lv, "field 'chargeLv'");

    view = (View) finder.findRequiredView(source, R.id.charge_product, "field 'chargeProduct' and method 'onViewClicked'");
    target.chargeProduct = finder.castView(view, R.id.charge_product, "field 'chargeProduct'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.Apply_for_installment, "field 'ApplyForInstallment' and method 'onViewClicked'");
    // Apply_for_installment is an ImageView in the activity, so castView expects that type for
    // this id.
    target.ApplyForInstallment = finder.castView(view, R.id.Apply_for_installment, "field 'ApplyForInstallment'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void reset(T target)
  {
    target.back = null;
    target.chargeMoney = null;
    target.chargeLv = null;
    target.chargeProduct = null;
    target.ApplyForInstallment = null;
  }
}
