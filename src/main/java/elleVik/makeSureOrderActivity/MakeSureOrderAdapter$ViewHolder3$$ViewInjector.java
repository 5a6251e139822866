/*
 * Binds the views of one level-2 row of MakeSureOrderAdapter into a ViewHolder3 and releases them
 * again, covering 25 fields. Most ids are the same ones the ViewHolder2 binder uses, because the
 * level-2 row repeats the level-1 row's price, voucher, remark, footer and danbao views.
 * attr_name, attr_price, attr_num and Moneyll belong to this row only. The level-1 header views
 * such as iv_icon and good_name are not looked up here. The layout, the holder's fields and this
 * list must stay in step.
 */
package elleVik.makeSureOrderActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * The bound on MakeSureOrderAdapter.ViewHolder3 lets inject assign the holder's package-visible
 * fields without reflection.
 */
public class MakeSureOrderAdapter$ViewHolder3$$ViewInjector<T extends MakeSureOrderAdapter.ViewHolder3>
    implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView finds the id under the inflated row, then castView checks and
   * converts it to the field's type. On a missing id or a wrong type, an exception carrying the
   * quoted field text ends binding, and the remaining fields stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three attribute views come first. These are the fields the adapter fills with one
    // attribute entry's name, price and number.
    view = finder.findRequiredView(source, R.id.attr_name, "field 'attrName'");
    target.attrName = finder.castView(view, R.id.attr_name, "field 'attrName'");
    view = finder.findRequiredView(source, R.id.attr_price, "field 'attrPrice'");
    target.attrPrice = finder.castView(view, R.id.attr_price, "field 'attrPrice'");
    view = finder.findRequiredView(source, R.id.attr_num, "field 'attrNum'");
    target.attrNum = finder.castView(view, R.id.attr_num, "field 'attrNum'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.count_tv, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.good_priceRl, "field 'goodPriceRl'");
    target.goodPriceRl = finder.castView(view, R.id.good_priceRl, "field 'goodPriceRl'");
    view = finder.findRequiredView(source, R.id.good_vocherll, "field 'goodVocherll'");
    target.goodVocherll = finder.castView(view, R.id.good_vocherll, "field 'goodVocherll'");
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
    // Moneyll is the one footer view ViewHolder2 lacks. The adapter shows it only on the last
    // attribute row of a goods item.
    view = finder.findRequiredView(source, R.id.Moneyll, "field 'Moneyll'");
    target.Moneyll = finder.castView(view, R.id.Moneyll, "field 'Moneyll'");
    view = finder.findRequiredView(source, R.id.danbao_jiaoyi, "field 'danbaoJiaoyi'");
    target.danbaoJiaoyi = finder.castView(view, R.id.danbao_jiaoyi, "field 'danbaoJiaoyi'");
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
   * Clears exactly the 25 fields inject assigned, in the same order. A field added to inject
   * without a line here would keep pointing at its old view.
   */
  @Override public void reset(T target) {
    target.attrName = null;
    target.attrPrice = null;
    target.attrNum = null;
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
    target.Moneyll = null;
    target.danbaoJiaoyi = null;
    target.checkBoxYes = null;
    target.checkYesLl = null;
    target.checkBoxno = null;
    target.checkNoLl = null;
    target.danbaoLl = null;
    target.danbaoIv = null;
  }
}
