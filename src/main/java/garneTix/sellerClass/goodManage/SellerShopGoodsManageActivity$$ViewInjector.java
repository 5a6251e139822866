/*
 * Binds the views of the seller goods management screen onto the activity's fields and wires the
 * clickable ones to its single onViewClicked method. inject looks up each id under the given
 * source, casts it to the field's type and stores it on the target. Five of the nine views also
 * get a click listener; the two image views and the two count labels do not. reset nulls the same
 * nine fields, so the target keeps no references to the views once it is unbound.
 */
package garneTix.sellerClass.goodManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

/**
 * Typed to T so that the field writes and listener calls reach the concrete activity, whose fields
 * are package-visible and sit in this same package.
 */
public class SellerShopGoodsManageActivity$$ViewInjector<T extends SellerShopGoodsManageActivity>
   implements ButterKnife.Injector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with the description text in its message when the id is absent from
      // the layout, so every view listed here must exist in it.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      // DebouncingOnClickListener ignores further clicks until the current one has been handled
      // and the main thread loops again, so a double tap opens one screen, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.seller_good_fabu, "field 'sellerGoodFabu' and method 'onViewClicked'");
      target.sellerGoodFabu = finder.castView(view, R.id.seller_good_fabu, "field 'sellerGoodFabu'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.seller_good_fenlei_guanli, "field 'sellerGoodFenleiGuanli' and method 'onViewClicked'");
      target.sellerGoodFenleiGuanli = finder.castView(view, R.id.seller_good_fenlei_guanli, "field 'sellerGoodFenleiGuanli'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.seller_good_xiaoshou, "field 'sellerGoodXiaoshou' and method 'onViewClicked'");
      target.sellerGoodXiaoshou = finder.castView(view, R.id.seller_good_xiaoshou, "field 'sellerGoodXiaoshou'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // These views are only for display: they are looked up and cast, but given no listener.
      view = finder.findRequiredView(source, R.id.image_xiaoshou, "field 'imageXiaoshou'");
      target.imageXiaoshou = finder.castView(view, R.id.image_xiaoshou, "field 'imageXiaoshou'");
      view = finder.findRequiredView(source, R.id.xiaoshou_num, "field 'xiaoshouNum'");
      target.xiaoshouNum = finder.castView(view, R.id.xiaoshou_num, "field 'xiaoshouNum'");
      view = finder.findRequiredView(source, R.id.seller_good_xiajia, "field 'sellerGoodXiajia' and method 'onViewClicked'");
      target.sellerGoodXiajia = finder.castView(view, R.id.seller_good_xiajia, "field 'sellerGoodXiajia'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.image_xiajia, "field 'imageXiajia'");
      target.imageXiajia = finder.castView(view, R.id.image_xiajia, "field 'imageXiajia'");
      view = finder.findRequiredView(source, R.id.xiajia_num, "field 'xiajiaNum'");
      target.xiajiaNum = finder.castView(view, R.id.xiajia_num, "field 'xiajiaNum'");
   }

   /**
    * Clears exactly the fields set in inject; the click listeners stay attached to the views
    * themselves.
    */
   @Override
   public void reset(T target) {
      target.back = null;
      target.sellerGoodFabu = null;
      target.sellerGoodFenleiGuanli = null;
      target.sellerGoodXiaoshou = null;
      target.imageXiaoshou = null;
      target.xiaoshouNum = null;
      target.sellerGoodXiajia = null;
      target.imageXiajia = null;
      target.xiajiaNum = null;
   }
}
