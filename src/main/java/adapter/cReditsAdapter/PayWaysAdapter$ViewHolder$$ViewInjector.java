/*
 * ButterKnife injector for PayWaysAdapter.ViewHolder that binds the logo image, the name text and
 * the check box. inject finds each required view by id and casts it into the holder field. A
 * missing view fails with that field's description. reset nulls all three fields.
 */
package adapter.cReditsAdapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class PayWaysAdapter$ViewHolder$$ViewInjector<T extends PayWaysAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_iv, "field 'payIv'");
    target.payIv = finder.castView(view, R.id.pay_iv, "field 'payIv'");
    view = finder.findRequiredView(source, R.id.zhifu_name, "field 'zhifuName'");
    target.zhifuName = finder.castView(view, R.id.zhifu_name, "field 'zhifuName'");
    view = finder.findRequiredView(source, R.id.check_iv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.check_iv, "field 'checkIv'");
  }

  @Override public void reset(T target) {
    target.payIv = null;
    target.zhifuName = null;
    target.checkIv = null;
  }
}
