/*
 * Binds the balance-detail screen's views to the activity's fields and wires its back button, for
 * ButterKnife's inject and reset calls. inject looks up each required view by id in the source,
 * casts it into the matching field, and hooks the back view to onViewClicked. reset nulls the same
 * four fields so the views can be released once the screen is torn down.
 */
package garneTix.balance;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceSubsidiaryActivity$$ViewInjector<T extends BalanceSubsidiaryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onViewClicked'");
    target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
    // The debouncing listener drops clicks that repeat in quick succession, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    // Each remaining view fails the lookup with its description if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.list_data, "field 'listData'");
    target.listData = finder.castView(view, R.id.list_data, "field 'listData'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.accountBack = null;
    target.textName = null;
    target.listData = null;
    target.smartRefreshLayout = null;
  }
}
