/*
 * Finds the four views behind the activity's annotated fields in the inflated layout and stores
 * them in those fields. It also routes clicks on the back view to onViewClicked. reset clears the
 * fields again.
 */
package garneTix.sellerClass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class MarketingListItemActivity$$ViewInjector<T extends MarketingListItemActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every listed id must exist there.
    view = finder.findRequiredView(source, R.id.adver_back, "field 'adverBack' and method 'onViewClicked'");
    target.adverBack = finder.castView(view, R.id.adver_back, "field 'adverBack'");
    // The debouncing listener filters out repeat taps that arrive in quick succession before it
    // calls onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_title, "field 'textView'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  /**
   * Only the field references are cleared; the click listener stays on the back view.
   */
  @Override public void reset(T target) {
    target.adverBack = null;
    target.listView = null;
    target.textView = null;
    target.smartRefreshLayout = null;
  }
}
