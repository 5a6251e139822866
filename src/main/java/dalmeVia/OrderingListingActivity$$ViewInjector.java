/*
 * Binds the views of an OrderingListingActivity to its fields through ButterKnife. inject looks up
 * each view by resource id in source and casts it into the matching field of target. reset sets
 * those same twenty fields back to null. The activity calls ButterKnife.inject(this) at the start
 * of inItView, so every field it reads later is filled here first.
 */
package dalmeVia;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.example.nuantong.nuantongapp.R;

public class OrderingListingActivity$$ViewInjector<T extends OrderingListingActivity> implements Injector<T> {
  /**
   * findRequiredView throws when source has no view with the id. The quoted string names the field
   * in that error. castView converts the found View to the declared type of the field it is
   * assigned to, so a layout element of a different class fails here rather than later in the
   * activity.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodsList_back, "field 'goodsListBack'");
    target.goodsListBack = finder.castView(view, R.id.goodsList_back, "field 'goodsListBack'");
    view = finder.findRequiredView(source, R.id.rll_search, "field 'rllSearch'");
    target.rllSearch = finder.castView(view, R.id.rll_search, "field 'rllSearch'");
    view = finder.findRequiredView(source, R.id.brand_poputv, "field 'brandPoputv'");
    target.brandPoputv = finder.castView(view, R.id.brand_poputv, "field 'brandPoputv'");
    view = finder.findRequiredView(source, R.id.bb_unon, "field 'bbUnon'");
    target.bbUnon = finder.castView(view, R.id.bb_unon, "field 'bbUnon'");
    view = finder.findRequiredView(source, R.id.bb_UP, "field 'bbUP'");
    target.bbUP = finder.castView(view, R.id.bb_UP, "field 'bbUP'");
    view = finder.findRequiredView(source, R.id.brand_ll, "field 'brandLl'");
    target.brandLl = finder.castView(view, R.id.brand_ll, "field 'brandLl'");
    view = finder.findRequiredView(source, R.id.more_brand, "field 'moreBrand'");
    target.moreBrand = finder.castView(view, R.id.more_brand, "field 'moreBrand'");
    view = finder.findRequiredView(source, R.id.bb_moredown, "field 'bbMoredown'");
    target.bbMoredown = finder.castView(view, R.id.bb_moredown, "field 'bbMoredown'");
    view = finder.findRequiredView(source, R.id.bb_moreUP, "field 'bbMoreUP'");
    target.bbMoreUP = finder.castView(view, R.id.bb_moreUP, "field 'bbMoreUP'");
    view = finder.findRequiredView(source, R.id.type_ll, "field 'typeLl'");
    target.typeLl = finder.castView(view, R.id.type_ll, "field 'typeLl'");
    view = finder.findRequiredView(source, R.id.up_price, "field 'upPrice'");
    target.upPrice = finder.castView(view, R.id.up_price, "field 'upPrice'");
    view = finder.findRequiredView(source, R.id.down_price, "field 'downPrice'");
    target.downPrice = finder.castView(view, R.id.down_price, "field 'downPrice'");
    view = finder.findRequiredView(source, R.id.price_ll, "field 'priceLl'");
    target.priceLl = finder.castView(view, R.id.price_ll, "field 'priceLl'");
    view = finder.findRequiredView(source, R.id.bb_shaixuanDown, "field 'bbShaixuanDown'");
    target.bbShaixuanDown = finder.castView(view, R.id.bb_shaixuanDown, "field 'bbShaixuanDown'");
    view = finder.findRequiredView(source, R.id.bb_shaixuanUP, "field 'bbShaixuanUP'");
    target.bbShaixuanUP = finder.castView(view, R.id.bb_shaixuanUP, "field 'bbShaixuanUP'");
    view = finder.findRequiredView(source, R.id.saixuan_popu, "field 'saixuanPopu'");
    target.saixuanPopu = finder.castView(view, R.id.saixuan_popu, "field 'saixuanPopu'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.product_up, "field 'productUp'");
    target.productUp = finder.castView(view, R.id.product_up, "field 'productUp'");
    // The field names here do not always match the ids. R.id.gridView fills gv, and the
    // capitalised R.id.Banner fills banner. Renaming a field or id means changing both the lookup
    // and the assignment lines.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gv'");
    target.gv = finder.castView(view, R.id.gridView, "field 'gv'");
    view = finder.findRequiredView(source, R.id.Banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.Banner, "field 'banner'");
  }

  /**
   * Drops the references to every view that inject set, so the target no longer holds them once
   * this runs. Any later use of these fields by the target sees null.
   */
  @Override public void reset(T target) {
    target.goodsListBack = null;
    target.rllSearch = null;
    target.brandPoputv = null;
    target.bbUnon = null;
    target.bbUP = null;
    target.brandLl = null;
    target.moreBrand = null;
    target.bbMoredown = null;
    target.bbMoreUP = null;
    target.typeLl = null;
    target.upPrice = null;
    target.downPrice = null;
    target.priceLl = null;
    target.bbShaixuanDown = null;
    target.bbShaixuanUP = null;
    target.saixuanPopu = null;
    target.smartRefreshLayout = null;
    target.productUp = null;
    target.gv = null;
    target.banner = null;
  }
}
