/*
 * Binds the nine widget fields of a MiaoKillAdapter.ViewHolder to the views of a row layout, and
 * clears them again. inject looks up each resource id under source through the finder and casts
 * the found view to the field's declared type. reset sets the same nine fields back to null. The
 * holder's constructor calls ButterKnife.inject, which finds this class by its name, so the fields
 * are filled before the adapter touches them.
 */
package adapter.miaoKillAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.example.nuantong.nuantongapp.R;

public class MiaoKillAdapter$ViewHolder$$ViewInjector<T extends MiaoKillAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the target field. findRequiredView uses it in the
    // error it raises when the id is absent from source, so a layout without one of these ids
    // fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.product_iv, "field 'productIv'");
    target.productIv = finder.castView(view, R.id.product_iv, "field 'productIv'");
    view = finder.findRequiredView(source, R.id.third_proName, "field 'thirdProName'");
    target.thirdProName = finder.castView(view, R.id.third_proName, "field 'thirdProName'");
    view = finder.findRequiredView(source, R.id.dic_price, "field 'dicPrice'");
    target.dicPrice = finder.castView(view, R.id.dic_price, "field 'dicPrice'");
    view = finder.findRequiredView(source, R.id.sale_price, "field 'salePrice'");
    target.salePrice = finder.castView(view, R.id.sale_price, "field 'salePrice'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'");
    target.cvCountdownViewTest = finder.castView(view, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'");
    view = finder.findRequiredView(source, R.id.now_qianggou, "field 'nowQianggou'");
    target.nowQianggou = finder.castView(view, R.id.now_qianggou, "field 'nowQianggou'");
    view = finder.findRequiredView(source, R.id.now_qianggouNo, "field 'nowQianggouNo'");
    target.nowQianggouNo = finder.castView(view, R.id.now_qianggouNo, "field 'nowQianggouNo'");
    view = finder.findRequiredView(source, R.id.now_qgTimeNoStart, "field 'nowQgTimeNoStart'");
    target.nowQgTimeNoStart = finder.castView(view, R.id.now_qgTimeNoStart, "field 'nowQgTimeNoStart'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views, so inject must run again
   * before the holder is used.
   */
  @Override public void reset(T target) {
    target.productIv = null;
    target.thirdProName = null;
    target.dicPrice = null;
    target.salePrice = null;
    target.textTime = null;
    target.cvCountdownViewTest = null;
    target.nowQianggou = null;
    target.nowQianggouNo = null;
    target.nowQgTimeNoStart = null;
  }
}
