/*
 * Looks up the delivery row's name and checkbox by id, casts them to the holder's field types and
 * stores them; reset clears both fields. A missing id makes findRequiredView throw with the quoted
 * description.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class XuanzePeisongWaysAdapter$ViewHolder$$ViewInjector<T extends XuanzePeisongWaysAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhifu_name, "field 'zhifuName'");
    target.zhifuName = finder.castView(view, R.id.zhifu_name, "field 'zhifuName'");
    view = finder.findRequiredView(source, R.id.check_iv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.check_iv, "field 'checkIv'");
  }

  @Override public void reset(T target) {
    target.zhifuName = null;
    target.checkIv = null;
  }
}
