/*
 * Binds the back button of a ChargePoundageActivity and routes its debounced clicks to
 * onViewClicked; reset clears the binding.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ChargePoundageActivity$$ViewInjector<T extends garneTix.HisCreditDetilsActivity.ChargePoundageActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with this description if the layout lacks R.id.back; the assignment
    // to back then needs the view to be a RelativeLayout.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target)
  {
    target.back = null;
  }
}
