/*
 * Binds a payment-option row's logo, name and checkbox into
 * XuanzePayContentWaysAdapter.ViewHolder: inject finds each required view by id and casts it into
 * its field, and reset sets those fields back to null.
 */
package adapter.confirmOrderAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class XuanzePayContentWaysAdapter$ViewHolder$$ViewInjector<T extends XuanzePayContentWaysAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error raised when the id is missing from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.pay_iv, "field 'payIv'");
    target.payIv = finder.castView(view, R.id.pay_iv, "field 'payIv'");
    view = (View) finder.findRequiredView(source, R.id.zhifu_name, "field 'zhifuName'");
    target.zhifuName = finder.castView(view, R.id.zhifu_name, "field 'zhifuName'");
    view = (View) finder.findRequiredView(source, R.id.check_iv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.check_iv, "field 'checkIv'");
  }

  @Override
  public void reset(T target) {
    target.payIv = null;
    target.zhifuName = null;
    target.checkIv = null;
  }
}
