/*
 * Copies the seven view references of a ChangGouAdapter.ViewHolder out of an inflated row and
 * clears them again. inject looks up each id through the finder as a required view and casts it to
 * the field's declared type. A row layout missing any of these ids therefore fails when the holder
 * is built, instead of leaving a field null. reset nulls the same seven fields.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * Code for {@link ChangGouAdapter.ViewHolder}. Do not modify!
 */
public class ChangGouAdapter$ViewHolder$$ViewInjector<T extends ChangGouAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The quoted field names only label the finder's error messages. The single view local is reused
   * for each id in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.broHis_iv, "field 'broHisIv'");
    target.broHisIv = finder.castView(view, R.id.broHis_iv, "field 'broHisIv'");
    view = (View) finder.findRequiredView(source, R.id.return_carsh, "field 'returnCarsh'");
    target.returnCarsh = finder.castView(view, R.id.return_carsh, "field 'returnCarsh'");
    view = (View) finder.findRequiredView(source, R.id.new_iv, "field 'newIv'");
    target.newIv = finder.castView(view, R.id.new_iv, "field 'newIv'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view_tv, "field 'recyclerViewTv'");
    target.recyclerViewTv = finder.castView(view, R.id.recycler_view_tv, "field 'recyclerViewTv'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.sale_num, "field 'saleNum'");
    target.saleNum = finder.castView(view, R.id.sale_num, "field 'saleNum'");
    view = (View) finder.findRequiredView(source, R.id.list_goodStatu, "field 'listGoodStatu'");
    target.listGoodStatu = finder.castView(view, R.id.list_goodStatu, "field 'listGoodStatu'");
  }

  /**
   * Writes null to each field that inject set, so a reset holder keeps no view references.
   */
  @Override public void reset(T target) {
    target.broHisIv = null;
    target.returnCarsh = null;
    target.newIv = null;
    target.recyclerViewTv = null;
    target.price = null;
    target.saleNum = null;
    target.listGoodStatu = null;
  }
}
