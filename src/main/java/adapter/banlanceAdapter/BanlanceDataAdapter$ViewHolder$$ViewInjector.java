/*
 * ButterKnife injector that fills the three text fields of BanlanceDataAdapter.ViewHolder from an
 * inflated row. inject looks up each view by its resource id and casts it into the matching holder
 * field. The description string names the field in the failure raised when a required view is
 * absent. reset clears all three references to null.
 */
package adapter.banlanceAdapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class BanlanceDataAdapter$ViewHolder$$ViewInjector<T extends BanlanceDataAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banlance_tvContent, "field 'banlanceTvContent'");
    target.banlanceTvContent = finder.castView(view, R.id.banlance_tvContent, "field 'banlanceTvContent'");
    view = finder.findRequiredView(source, R.id.banlance_tvTime, "field 'banlanceTvTime'");
    target.banlanceTvTime = finder.castView(view, R.id.banlance_tvTime, "field 'banlanceTvTime'");
    view = finder.findRequiredView(source, R.id.banlance_tvMoney, "field 'banlanceTvMoney'");
    target.banlanceTvMoney = finder.castView(view, R.id.banlance_tvMoney, "field 'banlanceTvMoney'");
  }

  /**
   * Drops the holder's view references so a released row is no longer held through them.
   */
  @Override public void reset(T target) {
    target.banlanceTvContent = null;
    target.banlanceTvTime = null;
    target.banlanceTvMoney = null;
  }
}
