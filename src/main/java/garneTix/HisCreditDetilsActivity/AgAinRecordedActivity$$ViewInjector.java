/*
 * Binds the record-list screen's views into an AgAinRecordedActivity by resource id and wires its
 * back button to onViewClicked; reset drops those view references again.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class AgAinRecordedActivity$$ViewInjector<T extends garneTix.HisCreditDetilsActivity.AgAinRecordedActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with this description string if the id is absent from the layout, so
    // each bound id must exist there.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onViewClicked();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.again_recordedLv, "field 'againRecordedLv'");
    target.againRecordedLv = finder.castView(view, R.id.again_recordedLv, "field 'againRecordedLv'");

    view = (View) finder.findRequiredView(source, R.id.credits_null, "field 'creditsNull'");
    target.creditsNull = finder.castView(view, R.id.credits_null, "field 'creditsNull'");
  }

  @Override public void reset(T target)
  {
    target.back = null;
    target.againRecordedLv = null;
    target.creditsNull = null;
  }
}
