/*
 * Binds the seven widgets of a collected-goods row to the matching ViewHolder fields, and clears
 * them again. inject looks up each view by id in the row passed as source and casts it to the
 * field's declared type. reset nulls the same seven fields.
 */
package adapter.mycollectionAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class MyCollectionBaobeiAdapter$ViewHolder$$ViewInjector<T extends MyCollectionBaobeiAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the row; the quoted text only names the field in
    // that error. castView's target type comes from the field being assigned.
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.checkll, "field 'checkll'");
    target.checkll = finder.castView(view, R.id.checkll, "field 'checkll'");
    view = finder.findRequiredView(source, R.id.collect_item_ima, "field 'collectItemIma'");
    target.collectItemIma = finder.castView(view, R.id.collect_item_ima, "field 'collectItemIma'");
    view = finder.findRequiredView(source, R.id.collect_name, "field 'collectName'");
    target.collectName = finder.castView(view, R.id.collect_name, "field 'collectName'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.sale_num, "field 'saleNum'");
    target.saleNum = finder.castView(view, R.id.sale_num, "field 'saleNum'");
    view = finder.findRequiredView(source, R.id.list_goodStatu, "field 'listGoodStatus'");
    target.listGoodStatus = finder.castView(view, R.id.list_goodStatu, "field 'listGoodStatus'");
  }

  /**
   * Must cover the same fields that inject sets, so the holder keeps no reference to the row's
   * views.
   */
  @Override public void reset(T target) {
    target.check = null;
    target.checkll = null;
    target.collectItemIma = null;
    target.collectName = null;
    target.money = null;
    target.saleNum = null;
    target.listGoodStatus = null;
  }
}
