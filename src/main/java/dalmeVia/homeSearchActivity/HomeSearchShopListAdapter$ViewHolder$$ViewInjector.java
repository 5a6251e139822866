/*
 * Binds the eight views of one shop row to the ViewHolder fields by resource id and clears them
 * again in reset. The adapter's ViewHolder constructor triggers the binding through
 * ButterKnife.inject.
 */
package dalmeVia.homeSearchActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * Field and method binding for HomeSearchShopListAdapter$ViewHolder.
 */
public class HomeSearchShopListAdapter$ViewHolder$$ViewInjector<T extends dalmeVia.homeSearchActivity.HomeSearchShopListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing from the row layout, so the layout must contain
   * all eight ids. castView returns each view as its field's type, including the RecyclerView that
   * lists the shop's goods.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_search_shop_list_iv, "field 'homeSearchShopListIv'");
    target.homeSearchShopListIv = finder.castView(view, R.id.home_search_shop_list_iv, "field 'homeSearchShopListIv'");
    view = finder.findRequiredView(source, R.id.home_search_shop_textName, "field 'homeSearchShopTextName'");
    target.homeSearchShopTextName = finder.castView(view, R.id.home_search_shop_textName, "field 'homeSearchShopTextName'");
    view = finder.findRequiredView(source, R.id.home_search_shop_creatIv, "field 'homeSearchShopCreatIv'");
    target.homeSearchShopCreatIv = finder.castView(view, R.id.home_search_shop_creatIv, "field 'homeSearchShopCreatIv'");
    // The goods list is bound like the text and image views. The adapter sets its layout manager
    // and adapter later, on each bind.
    view = finder.findRequiredView(source, R.id.recyleView, "field 'recyleView'");
    target.recyleView = finder.castView(view, R.id.recyleView, "field 'recyleView'");
    view = finder.findRequiredView(source, R.id.zhuying_tvtitle, "field 'zhuyingTvTitle'");
    target.zhuyingTvTitle = finder.castView(view, R.id.zhuying_tvtitle, "field 'zhuyingTvTitle'");
    view = finder.findRequiredView(source, R.id.zhuying_tvContent, "field 'zhuyingTvContent'");
    target.zhuyingTvContent = finder.castView(view, R.id.zhuying_tvContent, "field 'zhuyingTvContent'");
    view = finder.findRequiredView(source, R.id.home_search_shop_allnums, "field 'homeSearchShopAllnums'");
    target.homeSearchShopAllnums = finder.castView(view, R.id.home_search_shop_allnums, "field 'homeSearchShopAllnums'");
    view = finder.findRequiredView(source, R.id.home_search_shop_fahuodiTv, "field 'homeSearchShopFahuodiTv'");
    target.homeSearchShopFahuodiTv = finder.castView(view, R.id.home_search_shop_fahuodiTv, "field 'homeSearchShopFahuodiTv'");
  }

  /**
   * Nulls every field that inject set, so a holder keeps no views after it is reset.
   */
  @Override public void reset(T target) {
    target.homeSearchShopListIv = null;
    target.homeSearchShopTextName = null;
    target.homeSearchShopCreatIv = null;
    target.recyleView = null;
    target.zhuyingTvTitle = null;
    target.zhuyingTvContent = null;
    target.homeSearchShopAllnums = null;
    target.homeSearchShopFahuodiTv = null;
  }
}
