/*
 * Binds the views of one level-1 row of MakeSureOrderAdapter into a ViewHolder2 and later releases
 * them. ButterKnife.inject(this, view) in the holder's constructor leads to inject, with the
 * freshly inflated row as the source. reset undoes it by nulling the same 28 fields. Every id
 * listed must exist in the row layout with the field's declared type, so the layout, the holder's
 * fields and this list have to change together.
 */
package elleVik.makeSureOrderActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * The type bound lets inject write ViewHolder2's package-visible fields directly, so every field
 * named here has to stay non-private for this class to compile.
 */
public class MakeSureOrderAdapter$ViewHolder2$$ViewInjector<T extends MakeSureOrderAdapter.ViewHolder2>
    implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up under source, then castView
   * converts the result to the field's declared type. The local view is scratch space reused by
   * every pair. The quoted text only appears in the exception raised when an id is absent or has
   * another view type, and it names the field, not the id. Binding stops at the first failing
   * pair, so fields after it keep their old values.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // orderContentsencondLL is the row body. The adapter clears its click listener on every bind.
    view = finder.findRequiredView(source, R.id.order_contentsencond_ll, "field 'orderContentsencondLL'");
    target.orderContentsencondLL = finder.castView(view, R.id.order_contentsencond_ll, "field 'orderContentsencondLL'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.back_rl, "field 'backrl'");
    target.backrl = finder.castView(view, R.id.back_rl, "field 'backrl'");
    view = finder.findRequiredView(source, R.id.special_iv, "field 'specialIv'");
    target.specialIv = finder.castView(view, R.id.special_iv, "field 'specialIv'");
    view = finder.findRequiredView(source, R.id.oNcount_tv, "field 'oNcountTv'");
    target.oNcountTv = finder.castView(view, R.id.oNcount_tv, "field 'oNcountTv'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.good_name, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.arrow_ivorder, "field 'arrowIvorder'");
    target.arrowIvorder = finder.castView(view, R.id.arrow_ivorder, "field 'arrowIvorder'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.count_tv, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.good_priceRl, "field 'goodPriceRl'");
    target.goodPriceRl = finder.castView(view, R.id.good_priceRl, "field 'goodPriceRl'");
    view = finder.findRequiredView(source, R.id.good_vocherll, "field 'goodVocherll'");
    target.goodVocherll = finder.castView(view, R.id.good_vocherll, "field 'goodVocherll'");
    // The field is spelled vocherTtv while its id is vocher_tv. The description quotes the field
    // name as it stands.
    view = finder.findRequiredView(source, R.id.vocher_tv, "field 'vocherTtv'");
    target.vocherTtv = finder.castView(view, R.id.vocher_tv, "field 'vocherTtv'");
    view = finder.findRequiredView(source, R.id.Note_information, "field 'NoteInformation'");
    target.NoteInformation = finder.castView(view, R.id.Note_information, "field 'NoteInformation'");
    view = finder.findRequiredView(source, R.id.remarks_et, "field 'remarksEt'");
    target.remarksEt = finder.castView(view, R.id.remarks_et, "field 'remarksEt'");
    view = finder.findRequiredView(source, R.id.keybord, "field 'keybord'");
    target.keybord = finder.castView(view, R.id.keybord, "field 'keybord'");
    view = finder.findRequiredView(source, R.id.keybord_ll, "field 'keybordll'");
    target.keybordll = finder.castView(view, R.id.keybord_ll, "field 'keybordll'");
    view = finder.findRequiredView(source, R.id.shop_allCm, "field 'shopallCm'");
    target.shopallCm = finder.castView(view, R.id.shop_allCm, "field 'shopallCm'");
    view = finder.findRequiredView(source, R.id.count_tvSen, "field 'countTvSen'");
    target.countTvSen = finder.castView(view, R.id.count_tvSen, "field 'countTvSen'");
    view = finder.findRequiredView(source, R.id.money_tvSen, "field 'moneyTvSen'");
    target.moneyTvSen = finder.castView(view, R.id.money_tvSen, "field 'moneyTvSen'");
    view = finder.findRequiredView(source, R.id.yunFei_tv, "field 'yunFeiTv'");
    target.yunFeiTv = finder.castView(view, R.id.yunFei_tv, "field 'yunFeiTv'");
    view = finder.findRequiredView(source, R.id.view_ll, "field 'viewll'");
    target.viewll = finder.castView(view, R.id.view_ll, "field 'viewll'");
    view = finder.findRequiredView(source, R.id.danbao_jiaoyi, "field 'danbaoJiaoyi'");
    target.danbaoJiaoyi = finder.castView(view, R.id.danbao_jiaoyi, "field 'danbaoJiaoyi'");
    // The two boxes and the layouts around them are bound separately. The adapter sets the checked
    // state on checkBoxYes and checkBoxno but hangs its click listeners on checkYesLl and
    // checkNoLl.
    view = finder.findRequiredView(source, R.id.checkBoxYes, "field 'checkBoxYes'");
    target.checkBoxYes = finder.castView(view, R.id.checkBoxYes, "field 'checkBoxYes'");
    view = finder.findRequiredView(source, R.id.checkYes_ll, "field 'checkYesLl'");
    target.checkYesLl = finder.castView(view, R.id.checkYes_ll, "field 'checkYesLl'");
    view = finder.findRequiredView(source, R.id.checkBoxno, "field 'checkBoxno'");
    target.checkBoxno = finder.castView(view, R.id.checkBoxno, "field 'checkBoxno'");
    view = finder.findRequiredView(source, R.id.checkNo_ll, "field 'checkNoLl'");
    target.checkNoLl = finder.castView(view, R.id.checkNo_ll, "field 'checkNoLl'");
    view = finder.findRequiredView(source, R.id.danbao_ll, "field 'danbaoLl'");
    target.danbaoLl = finder.castView(view, R.id.danbao_ll, "field 'danbaoLl'");
    view = finder.findRequiredView(source, R.id.danbao_iv, "field 'danbaoIv'");
    target.danbaoIv = finder.castView(view, R.id.danbao_iv, "field 'danbaoIv'");
  }

  /**
   * Nulls exactly the fields inject set, in the same order, so the holder stops referring to the
   * row's views. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.orderContentsencondLL = null;
    target.ivIcon = null;
    target.backrl = null;
    target.specialIv = null;
    target.oNcountTv = null;
    target.goodName = null;
    target.arrowIvorder = null;
    target.countTv = null;
    target.moneyTv = null;
    target.goodPriceRl = null;
    target.goodVocherll = null;
    target.vocherTtv = null;
    target.NoteInformation = null;
    target.remarksEt = null;
    target.keybord = null;
    target.keybordll = null;
    target.shopallCm = null;
    target.countTvSen = null;
    target.moneyTvSen = null;
    target.yunFeiTv = null;
    target.viewll = null;
    target.danbaoJiaoyi = null;
    target.checkBoxYes = null;
    target.checkYesLl = null;
    target.checkBoxno = null;
    target.checkNoLl = null;
    target.danbaoLl = null;
    target.danbaoIv = null;
  }
}
