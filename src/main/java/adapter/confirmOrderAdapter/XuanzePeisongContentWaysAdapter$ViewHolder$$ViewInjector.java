/*
 * Binds a delivery-option row's name and checkbox into XuanzePeisongContentWaysAdapter.ViewHolder:
 * inject looks up each required view by id and casts it, and reset clears both fields.
 */
package adapter.confirmOrderAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class XuanzePeisongContentWaysAdapter$ViewHolder$$ViewInjector<T extends XuanzePeisongContentWaysAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.zhifu_name, "field 'zhifuName'");
    target.zhifuName = finder.castView(view, R.id.zhifu_name, "field 'zhifuName'");
    view = (View) finder.findRequiredView(source, R.id.check_iv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.check_iv, "field 'checkIv'");
  }

  @Override
  public void reset(T target) {
    target.zhifuName = null;
    target.checkIv = null;
  }
}
