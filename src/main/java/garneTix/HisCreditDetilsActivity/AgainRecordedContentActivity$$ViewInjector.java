/*
 * Binds the instalment detail screen's back button and eight text views into an
 * AgainRecordedContentActivity, routes back taps to onViewClicked, and nulls every binding in
 * reset.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class AgainRecordedContentActivity$$ViewInjector<T extends garneTix.HisCreditDetilsActivity.AgainRecordedContentActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // The description names both the field and the method because this one view feeds both; it
    // appears in the error raised when the id is missing.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debounced so that several taps arriving before the main thread handles the first reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onViewClicked();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.status, "field 'status'");
    // castView checks the found view against the field's declared type, TextView here, and fails
    // with the description if it doesn't match.
    target.status = finder.castView(view, R.id.status, "field 'status'");

    view = (View) finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");

    // Ids and field names differ in form, as with data_time and dataTime; the field name is what
    // the activity code uses.
    view = (View) finder.findRequiredView(source, R.id.data_time, "field 'dataTime'");
    target.dataTime = finder.castView(view, R.id.data_time, "field 'dataTime'");

    view = (View) finder.findRequiredView(source, R.id.instalments_amounts, "field 'instalmentsAmounts'");
    target.instalmentsAmounts = finder.castView(view, R.id.instalments_amounts, "field 'instalmentsAmounts'");

    view = (View) finder.findRequiredView(source, R.id.acount, "field 'acount'");
    target.acount = finder.castView(view, R.id.acount, "field 'acount'");

    view = (View) finder.findRequiredView(source, R.id.each_apply, "field 'eachApply'");
    target.eachApply = finder.castView(view, R.id.each_apply, "field 'eachApply'");

    view = (View) finder.findRequiredView(source, R.id.each_applyMoney, "field 'eachApplyMoney'");
    target.eachApplyMoney = finder.castView(view, R.id.each_applyMoney, "field 'eachApplyMoney'");

    view = (View) finder.findRequiredView(source, R.id.each_applyRate, "field 'eachApplyRate'");
    target.eachApplyRate = finder.castView(view, R.id.each_applyRate, "field 'eachApplyRate'");
  }

  /**
   * Clears every field set in inject, so the target no longer holds its views.
   */
  @Override public void reset(T target)
  {
    target.back = null;
    target.status = null;
    target.number = null;
    target.dataTime = null;
    target.instalmentsAmounts = null;
    target.acount = null;
    target.eachApply = null;
    target.eachApplyMoney = null;
    target.eachApplyRate = null;
  }
}
