/*
 * Binds the eleven view fields of the list adapter's ViewHolder to views inside one inflated row,
 * and clears them again. inject looks up each id under source, casts the found view to the field's
 * declared type (ImageView or TextView) and stores it. reset sets the same fields back to null.
 * ViewHolder's constructor reaches inject through ButterKnife.inject.
 */
package dalmeVia.allclassification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class AllClassListAdapter$ViewHolder$$ViewInjector<T extends dalmeVia.allclassification.AllClassListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required. If the layout passed as source lacks one of these ids,
   * findRequiredView throws with the quoted field name in its message, so a missing view fails
   * here during row creation rather than later in getView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.broHis_iv, "field 'broHisIv'");
    target.broHisIv = finder.castView(view, R.id.broHis_iv, "field 'broHisIv'");
    view = finder.findRequiredView(source, R.id.return_carsh, "field 'returnCarsh'");
    target.returnCarsh = finder.castView(view, R.id.return_carsh, "field 'returnCarsh'");
    view = finder.findRequiredView(source, R.id.new_iv, "field 'newIv'");
    target.newIv = finder.castView(view, R.id.new_iv, "field 'newIv'");
    view = finder.findRequiredView(source, R.id.recycler_view_tv, "field 'recyclerViewTv'");
    target.recyclerViewTv = finder.castView(view, R.id.recycler_view_tv, "field 'recyclerViewTv'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.sale_num, "field 'saleNum'");
    target.saleNum = finder.castView(view, R.id.sale_num, "field 'saleNum'");
    view = finder.findRequiredView(source, R.id.list_goodStatu, "field 'listGoodStatu'");
    target.listGoodStatu = finder.castView(view, R.id.list_goodStatu, "field 'listGoodStatu'");
    // The id special_iv is bound to the field imageViewSpe, so the id and field names differ here.
    // Renaming either one means changing this pair of lines and the matching annotation together.
    view = finder.findRequiredView(source, R.id.special_iv, "field 'imageViewSpe'");
    target.imageViewSpe = finder.castView(view, R.id.special_iv, "field 'imageViewSpe'");
    view = finder.findRequiredView(source, R.id.fahuodi_tv, "field 'fahuodiTv'");
    target.fahuodiTv = finder.castView(view, R.id.fahuodi_tv, "field 'fahuodiTv'");
    view = finder.findRequiredView(source, R.id.ziying_tv, "field 'ziyingTv'");
    target.ziyingTv = finder.castView(view, R.id.ziying_tv, "field 'ziyingTv'");
    view = finder.findRequiredView(source, R.id.imageView_create, "field 'imageViewCreate'");
    target.imageViewCreate = finder.castView(view, R.id.imageView_create, "field 'imageViewCreate'");
  }

  /**
   * Clears every field that inject set, in the same order, so the holder keeps no references to
   * the row's views.
   */
  @Override public void reset(T target) {
    target.broHisIv = null;
    target.returnCarsh = null;
    target.newIv = null;
    target.recyclerViewTv = null;
    target.price = null;
    target.saleNum = null;
    target.listGoodStatu = null;
    target.imageViewSpe = null;
    target.fahuodiTv = null;
    target.ziyingTv = null;
    target.imageViewCreate = null;
  }
}
