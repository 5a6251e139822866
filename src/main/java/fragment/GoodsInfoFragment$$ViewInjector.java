/*
 * Binds the views of a goods detail layout onto the matching fields of a GoodsInfoFragment, wires
 * their click listeners, and clears those fields again. inject walks a fixed list of resource ids
 * in order. Each id is looked up through the ButterKnife Finder against source, cast to the
 * field's widget type and stored on target. For clickable views, a debouncing listener forwards
 * the click into a fragment method. Nine of the eleven clickable views share onViewClicked, which
 * receives the clicked view, while fabUp and pullUpView go to topUpClick and pullClick. reset
 * nulls every field that inject assigns.
 */
package fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.nuantong.nuantongapp.R;

import view.SlideDetailsLayout;

/**
 * Fields are written straight through target rather than by reflection, so every bound field must
 * stay non-private and visible from package fragment; T lets the same injector serve
 * GoodsInfoFragment and its subclasses.
 */
public class GoodsInfoFragment$$ViewInjector<T extends GoodsInfoFragment> implements ButterKnife.Injector<T> {
  /**
   * finder and target are final because the anonymous listeners below capture target, so a later
   * click calls back into this same fragment instance.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; after each cast it still holds the uncast View, and that is
    // the reference that receives the click listener.
    View view;
    // findRequiredView throws with the description text when source has no view under the id, so
    // one absent id stops injection part way, leaving earlier fields set and later ones untouched.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    // castView checks the runtime class and reports a mismatch using the description string, so
    // the layout must hold a ConvenientBanner under this id.
    target.banner = (ConvenientBanner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.frameLayout_content, "field 'frameLayoutContent'");
    target.frameLayoutContent = (FrameLayout) finder.castView(view, R.id.frameLayout_content, "field 'frameLayoutContent'");
    view = finder.findRequiredView(source, R.id.slideDetailsLayout, "field 'slideDetailsLayout'");
    target.slideDetailsLayout = (SlideDetailsLayout) finder.castView(view, R.id.slideDetailsLayout, "field 'slideDetailsLayout'");
    // The description names both the field and the method, so a missing fab_up is reported as
    // breaking the click binding as well.
    view = finder.findRequiredView(source, R.id.fab_up, "field 'fabUp' and method 'topUpClick'");
    target.fabUp = (FloatingActionButton) finder.castView(view, R.id.fab_up, "field 'fabUp'");
    // DebouncingOnClickListener runs doClick only for the first tap until it re-enables itself on
    // the main thread, and its enabled flag is shared by all instances, so near-simultaneous taps
    // on any of these views collapse into one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // p0 is dropped because topUpClick takes no argument.
        @Override public void doClick(View p0) {
          target.topUpClick();
        }
      });
    // thirdProName, thirdProMoney, thirdProXiao, thirdProWays and thirdProAddress are display-only
    // TextViews with no listener.
    view = finder.findRequiredView(source, R.id.third_proName, "field 'thirdProName'");
    target.thirdProName = (TextView) finder.castView(view, R.id.third_proName, "field 'thirdProName'");
    view = finder.findRequiredView(source, R.id.third_proMoney, "field 'thirdProMoney'");
    target.thirdProMoney = (TextView) finder.castView(view, R.id.third_proMoney, "field 'thirdProMoney'");
    view = finder.findRequiredView(source, R.id.third_proXiao, "field 'thirdProXiao'");
    target.thirdProXiao = (TextView) finder.castView(view, R.id.third_proXiao, "field 'thirdProXiao'");
    view = finder.findRequiredView(source, R.id.third_proWays, "field 'thirdProWays'");
    target.thirdProWays = (TextView) finder.castView(view, R.id.third_proWays, "field 'thirdProWays'");
    view = finder.findRequiredView(source, R.id.no_downOrder, "field 'no_downOrder'");
    target.no_downOrder = (ImageView) finder.castView(view, R.id.no_downOrder, "field 'no_downOrder'");
    view = finder.findRequiredView(source, R.id.third_proAddress, "field 'thirdProAddress'");
    target.thirdProAddress = (TextView) finder.castView(view, R.id.third_proAddress, "field 'thirdProAddress'");
    // Three key/name TextView pairs are bound here, numbered 1 to 3 with the same suffix on id and
    // field.
    view = finder.findRequiredView(source, R.id.pro_GuigeKey1, "field 'proGuigeKey1'");
    target.proGuigeKey1 = (TextView) finder.castView(view, R.id.pro_GuigeKey1, "field 'proGuigeKey1'");
    view = finder.findRequiredView(source, R.id.pro_GuigeName1, "field 'proGuigeName1'");
    target.proGuigeName1 = (TextView) finder.castView(view, R.id.pro_GuigeName1, "field 'proGuigeName1'");
    view = finder.findRequiredView(source, R.id.pro_GuigeKey2, "field 'proGuigeKey2'");
    target.proGuigeKey2 = (TextView) finder.castView(view, R.id.pro_GuigeKey2, "field 'proGuigeKey2'");
    view = finder.findRequiredView(source, R.id.pro_GuigeName2, "field 'proGuigeName2'");
    target.proGuigeName2 = (TextView) finder.castView(view, R.id.pro_GuigeName2, "field 'proGuigeName2'");
    view = finder.findRequiredView(source, R.id.pro_GuigeKey3, "field 'proGuigeKey3'");
    target.proGuigeKey3 = (TextView) finder.castView(view, R.id.pro_GuigeKey3, "field 'proGuigeKey3'");
    view = finder.findRequiredView(source, R.id.pro_GuigeName3, "field 'proGuigeName3'");
    target.proGuigeName3 = (TextView) finder.castView(view, R.id.pro_GuigeName3, "field 'proGuigeName3'");
    // The RecyclerView is only bound here; the fragment must give it a layout manager and adapter
    // before it can show items.
    view = finder.findRequiredView(source, R.id.conner_recylerView, "field 'connerRecylerView'");
    target.connerRecylerView = (RecyclerView) finder.castView(view, R.id.conner_recylerView, "field 'connerRecylerView'");
    // From here on most clickable views forward p0 to the one onViewClicked method, so the passed
    // view is the only thing that tells the fragment which of them was tapped.
    view = finder.findRequiredView(source, R.id.popuwindow_guige, "field 'popuwindowGuige' and method 'onViewClicked'");
    target.popuwindowGuige = (LinearLayout) finder.castView(view, R.id.popuwindow_guige, "field 'popuwindowGuige'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // productCollectStar is a CheckBox, whose own click handling toggles the checked state before
    // listeners run, so onViewClicked already sees the new state.
    view = finder.findRequiredView(source, R.id.product_collect_star, "field 'productCollectStar' and method 'onViewClicked'");
    target.productCollectStar = (CheckBox) finder.castView(view, R.id.product_collect_star, "field 'productCollectStar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.online_zixun, "field 'onlineZixun' and method 'onViewClicked'");
    target.onlineZixun = (ImageView) finder.castView(view, R.id.online_zixun, "field 'onlineZixun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.now_order, "field 'nowOrder' and method 'onViewClicked'");
    target.nowOrder = (ImageView) finder.castView(view, R.id.now_order, "field 'nowOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_shop, "field 'addShop' and method 'onViewClicked'");
    target.addShop = (ImageView) finder.castView(view, R.id.add_shop, "field 'addShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rele_starback, "field 'releStarback' and method 'onViewClicked'");
    target.releStarback = (LinearLayout) finder.castView(view, R.id.rele_starback, "field 'releStarback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // releStarbackView is bound without a listener, unlike releStarback just above.
    view = finder.findRequiredView(source, R.id.rele_starbackView, "field 'releStarbackView'");
    // No cast is made here: the view is stored as it is, so any widget type under this id
    // satisfies the field.
    target.releStarbackView = view;
    // tvReduce, etCount and tvAdd are bound in that order; only the two TextViews get listeners,
    // and the EditText has no binding for edits here.
    view = finder.findRequiredView(source, R.id.tv_Reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = (TextView) finder.castView(view, R.id.tv_Reduce, "field 'tvReduce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_Count, "field 'etCount'");
    target.etCount = (EditText) finder.castView(view, R.id.et_Count, "field 'etCount'");
    view = finder.findRequiredView(source, R.id.tv_Add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_Add, "field 'tvAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // noneAttribute has no listener, while thirdGuige right after it forwards clicks to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.none_attribute, "field 'noneAttribute'");
    target.noneAttribute = (LinearLayout) finder.castView(view, R.id.none_attribute, "field 'noneAttribute'");
    view = finder.findRequiredView(source, R.id.third_Guige, "field 'thirdGuige' and method 'onViewClicked'");
    target.thirdGuige = (LinearLayout) finder.castView(view, R.id.third_Guige, "field 'thirdGuige'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // textFanyueContent and llFanyue are bound as a TextView and a LinearLayout with no listeners.
    view = finder.findRequiredView(source, R.id.text_fanyueContent, "field 'textFanyueContent'");
    target.textFanyueContent = (TextView) finder.castView(view, R.id.text_fanyueContent, "field 'textFanyueContent'");
    view = finder.findRequiredView(source, R.id.ll_fanyue, "field 'llFanyue'");
    target.llFanyue = (LinearLayout) finder.castView(view, R.id.ll_fanyue, "field 'llFanyue'");
    // pullUpView goes to the no-argument pullClick, like fabUp with topUpClick, instead of to the
    // shared onViewClicked.
    view = finder.findRequiredView(source, R.id.pull_up_view, "field 'pullUpView' and method 'pullClick'");
    target.pullUpView = (TextView) finder.castView(view, R.id.pull_up_view, "field 'pullUpView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.pullClick();
        }
      });
    // nowDownOrder, nowDownOrderNo and the next field are plain ImageViews with no listener,
    // unlike the clickable nowOrder.
    view = finder.findRequiredView(source, R.id.now_downOrder, "field 'nowDownOrder'");
    target.nowDownOrder = (ImageView) finder.castView(view, R.id.now_downOrder, "field 'nowDownOrder'");
    view = finder.findRequiredView(source, R.id.now_downOrderNo, "field 'nowDownOrderNo'");
    target.nowDownOrderNo = (ImageView) finder.castView(view, R.id.now_downOrderNo, "field 'nowDownOrderNo'");
    // The field name and the id differ: the lookup uses now_qgTimeNoStart, and nowDownOrderNoTime
    // appears only in the error text and the assignment.
    view = finder.findRequiredView(source, R.id.now_qgTimeNoStart, "field 'nowDownOrderNoTime'");
    target.nowDownOrderNoTime = (ImageView) finder.castView(view, R.id.now_qgTimeNoStart, "field 'nowDownOrderNoTime'");
    // This id comes from the R class of com.zhy.autolayout rather than the app's R, so the layout
    // must use that library's scrollView id for the lookup to succeed.
    view = finder.findRequiredView(source, com.zhy.autolayout.R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, com.zhy.autolayout.R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.sale_price, "field 'salePrice'");
    target.salePrice = (TextView) finder.castView(view, R.id.sale_price, "field 'salePrice'");
    // As above, the field textTime is found through the id text_timeTT.
    view = finder.findRequiredView(source, R.id.text_timeTT, "field 'textTime'");
    target.textTime = (TextView) finder.castView(view, R.id.text_timeTT, "field 'textTime'");
    // The view is bound as a CountdownView from the cn.iwgang.countdownview library; starting or
    // stopping the countdown is left to the fragment.
    view = finder.findRequiredView(source, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'");
    target.cvCountdownViewTest = (CountdownView) finder.castView(view, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'");
    view = finder.findRequiredView(source, R.id.only_num, "field 'onlyNum'");
    target.onlyNum = (TextView) finder.castView(view, R.id.only_num, "field 'onlyNum'");
    view = finder.findRequiredView(source, R.id.goods_out, "field 'goodsOut'");
    target.goodsOut = (ImageView) finder.castView(view, R.id.goods_out, "field 'goodsOut'");
    view = finder.findRequiredView(source, R.id.special_iv, "field 'specialIv'");
    target.specialIv = (ImageView) finder.castView(view, R.id.special_iv, "field 'specialIv'");
    // shop_index keeps its underscore spelling in both the id and the field.
    view = finder.findRequiredView(source, R.id.shop_index, "field 'shop_index'");
    target.shop_index = (ImageView) finder.castView(view, R.id.shop_index, "field 'shop_index'");
    view = finder.findRequiredView(source, R.id.good_info_shopIv, "field 'goodInfoShopIv'");
    target.goodInfoShopIv = (ImageView) finder.castView(view, R.id.good_info_shopIv, "field 'goodInfoShopIv'");
    view = finder.findRequiredView(source, R.id.good_info_shopNametv, "field 'goodInfoShopNametv'");
    target.goodInfoShopNametv = (TextView) finder.castView(view, R.id.good_info_shopNametv, "field 'goodInfoShopNametv'");
    view = finder.findRequiredView(source, R.id.good_info_creatIv, "field 'goodInfoCreatIv'");
    target.goodInfoCreatIv = (ImageView) finder.castView(view, R.id.good_info_creatIv, "field 'goodInfoCreatIv'");
    // shopGoodJindianIv is cast to LinearLayout despite its suffix, and castView checks only the
    // runtime class, so the layout must hold a LinearLayout under this id.
    view = finder.findRequiredView(source, R.id.shop_good_jindianIv, "field 'shopGoodJindianIv'");
    target.shopGoodJindianIv = (LinearLayout) finder.castView(view, R.id.shop_good_jindianIv, "field 'shopGoodJindianIv'");
    // goodInfoAlltvNum with goodInfoAll, and goodInfoNewtvNum with goodInfoNew, are bound as
    // TextView and LinearLayout pairs.
    view = finder.findRequiredView(source, R.id.good_info_alltvNum, "field 'goodInfoAlltvNum'");
    target.goodInfoAlltvNum = (TextView) finder.castView(view, R.id.good_info_alltvNum, "field 'goodInfoAlltvNum'");
    view = finder.findRequiredView(source, R.id.good_infoAll, "field 'goodInfoAll'");
    target.goodInfoAll = (LinearLayout) finder.castView(view, R.id.good_infoAll, "field 'goodInfoAll'");
    view = finder.findRequiredView(source, R.id.good_info_newtvNum, "field 'goodInfoNewtvNum'");
    target.goodInfoNewtvNum = (TextView) finder.castView(view, R.id.good_info_newtvNum, "field 'goodInfoNewtvNum'");
    view = finder.findRequiredView(source, R.id.good_infoNew, "field 'goodInfoNew'");
    target.goodInfoNew = (LinearLayout) finder.castView(view, R.id.good_infoNew, "field 'goodInfoNew'");
  }

  /**
   * Nulls every field inject assigned, in the same order, so the fragment keeps no view references
   * once its view hierarchy is gone.
   */
  @Override public void reset(T target) {
    // A field added to inject needs a matching null assignment here, or the fragment keeps holding
    // that view after reset.
    target.banner = null;
    target.frameLayoutContent = null;
    target.slideDetailsLayout = null;
    target.fabUp = null;
    target.thirdProName = null;
    target.thirdProMoney = null;
    target.thirdProXiao = null;
    target.thirdProWays = null;
    target.no_downOrder = null;
    target.thirdProAddress = null;
    target.proGuigeKey1 = null;
    target.proGuigeName1 = null;
    target.proGuigeKey2 = null;
    target.proGuigeName2 = null;
    target.proGuigeKey3 = null;
    target.proGuigeName3 = null;
    target.connerRecylerView = null;
    target.popuwindowGuige = null;
    target.productCollectStar = null;
    target.onlineZixun = null;
    target.nowOrder = null;
    target.addShop = null;
    target.releStarback = null;
    target.releStarbackView = null;
    target.tvReduce = null;
    target.etCount = null;
    target.tvAdd = null;
    target.noneAttribute = null;
    target.thirdGuige = null;
    target.textFanyueContent = null;
    target.llFanyue = null;
    target.pullUpView = null;
    target.nowDownOrder = null;
    target.nowDownOrderNo = null;
    target.nowDownOrderNoTime = null;
    target.scrollView = null;
    target.salePrice = null;
    target.textTime = null;
    target.cvCountdownViewTest = null;
    target.onlyNum = null;
    target.goodsOut = null;
    target.specialIv = null;
    target.shop_index = null;
    target.goodInfoShopIv = null;
    target.goodInfoShopNametv = null;
    target.goodInfoCreatIv = null;
    target.shopGoodJindianIv = null;
    target.goodInfoAlltvNum = null;
    target.goodInfoAll = null;
    target.goodInfoNewtvNum = null;
    target.goodInfoNew = null;
  }
}
