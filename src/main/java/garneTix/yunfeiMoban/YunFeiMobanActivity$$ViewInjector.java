/*
 * Binds the back layout, the list view and the add image of a YunFeiMobanActivity, and routes
 * clicks on back and yunfeiAdd to its onViewClicked.
 */
package garneTix.yunfeiMoban;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class YunFeiMobanActivity$$ViewInjector<T extends YunFeiMobanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a second click that arrives while the first is still being
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // No listener is attached to the list view here; each row handles its own clicks through the
    // adapter.
    view = finder.findRequiredView(source, R.id.yunfei_listview, "field 'yunfeiListview'");
    target.yunfeiListview = finder.castView(view, R.id.yunfei_listview, "field 'yunfeiListview'");
    view = finder.findRequiredView(source, R.id.yunfei_add, "field 'yunfeiAdd' and method 'onViewClicked'");
    target.yunfeiAdd = finder.castView(view, R.id.yunfei_add, "field 'yunfeiAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.yunfeiListview = null;
    target.yunfeiAdd = null;
  }
}
