/*
 * Binds the confirm-order screen's views into the fields of a ConfirmAndorderActivity, and clears
 * them again, under ButterKnife's Injector contract. inject looks up each view in source by its
 * resource id through the Finder, casts it to the field's declared type and stores it on the
 * target. reset sets the same 28 fields back to null. The activity calls ButterKnife.inject(this)
 * before it touches any of these fields, so each id must exist in its layout with a view of the
 * matching type.
 */
package dalvaVan.newShopCarFragmentActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

import utils.NestedExpandaleListView;

/**
 * T is bounded by ConfirmAndorderActivity so this class, in the same package, can write the
 * activity's package-private fields directly. ButterKnife finds the class at run time by the
 * activity's name plus the $$ViewInjector suffix.
 */
public class ConfirmAndorderActivity$$ViewInjector<T extends ConfirmAndorderActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required. A missing id stops injection with an error whose text carries the
   * quoted field description, and the fields bound before it stay set.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // view is reused for every lookup; it only carries the found view to the castView call that
    // follows.
    View view;
    // Each pair of lines does the same two steps: findRequiredView fetches by id, then castView
    // converts to the field's type, naming the id and field again so a wrong type is reported
    // against this field.
    view = (View) finder.findRequiredView(source, R.id.downorder_back, "field 'downorderBack'");
    target.downorderBack = (LinearLayout) finder.castView(view, R.id.downorder_back, "field 'downorderBack'");
    view = (View) finder.findRequiredView(source, R.id.consignee_name, "field 'consigneeName'");
    target.consigneeName = (TextView) finder.castView(view, R.id.consignee_name, "field 'consigneeName'");
    view = (View) finder.findRequiredView(source, R.id.address_iphone, "field 'addressIphone'");
    target.addressIphone = (TextView) finder.castView(view, R.id.address_iphone, "field 'addressIphone'");
    view = (View) finder.findRequiredView(source, R.id.order_contentaddress, "field 'orderContentaddress'");
    target.orderContentaddress = (TextView) finder.castView(view, R.id.order_contentaddress, "field 'orderContentaddress'");
    view = (View) finder.findRequiredView(source, R.id.address_confirm, "field 'addressConfirm'");
    target.addressConfirm = (LinearLayout) finder.castView(view, R.id.address_confirm, "field 'addressConfirm'");
    view = (View) finder.findRequiredView(source, R.id.confirmOrder_expandableListView, "field 'confirmOrderExpandableListView'");
    target.confirmOrderExpandableListView = (NestedExpandaleListView) finder.castView(view, R.id.confirmOrder_expandableListView, "field 'confirmOrderExpandableListView'");
    view = (View) finder.findRequiredView(source, R.id.Note_information, "field 'NoteInformation'");
    target.NoteInformation = (TextView) finder.castView(view, R.id.Note_information, "field 'NoteInformation'");
    view = (View) finder.findRequiredView(source, R.id.remarks_et, "field 'RemarkEtcontent'");
    target.RemarkEtcontent = (EditText) finder.castView(view, R.id.remarks_et, "field 'RemarkEtcontent'");
    view = (View) finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.tv, "field 'tv'");
    view = (View) finder.findRequiredView(source, R.id.order_downMoney, "field 'orderDownMoney'");
    target.orderDownMoney = (TextView) finder.castView(view, R.id.order_downMoney, "field 'orderDownMoney'");
    view = (View) finder.findRequiredView(source, R.id.commit_or, "field 'commitOr'");
    target.commitOr = (RelativeLayout) finder.castView(view, R.id.commit_or, "field 'commitOr'");
    view = (View) finder.findRequiredView(source, R.id.peisong_ways, "field 'peisongWays'");
    target.peisongWays = (RelativeLayout) finder.castView(view, R.id.peisong_ways, "field 'peisongWays'");
    view = (View) finder.findRequiredView(source, R.id.list_peisong, "field 'listPeisong'");
    target.listPeisong = (ListView) finder.castView(view, R.id.list_peisong, "field 'listPeisong'");
    view = (View) finder.findRequiredView(source, R.id.peisong_name, "field 'peisongName'");
    target.peisongName = (TextView) finder.castView(view, R.id.peisong_name, "field 'peisongName'");
    view = (View) finder.findRequiredView(source, R.id.keybord, "field 'keybord'");
    target.keybord = (LinearLayout) finder.castView(view, R.id.keybord, "field 'keybord'");
    view = (View) finder.findRequiredView(source, R.id.allcount_money, "field 'allcountMoney'");
    target.allcountMoney = (TextView) finder.castView(view, R.id.allcount_money, "field 'allcountMoney'");
    view = (View) finder.findRequiredView(source, R.id.yun_money, "field 'yunMoney'");
    target.yunMoney = (TextView) finder.castView(view, R.id.yun_money, "field 'yunMoney'");
    view = (View) finder.findRequiredView(source, R.id.poundage_money, "field 'poundageMoney'");
    target.poundageMoney = (TextView) finder.castView(view, R.id.poundage_money, "field 'poundageMoney'");
    view = (View) finder.findRequiredView(source, R.id.use_balance, "field 'useBalance'");
    target.useBalance = (TextView) finder.castView(view, R.id.use_balance, "field 'useBalance'");
    // use_balance and use_banlce are two distinct ids bound to two distinct fields, a TextView and
    // a RelativeLayout; swapping them would make the cast fail.
    view = (View) finder.findRequiredView(source, R.id.use_banlce, "field 'useBanlce'");
    target.useBanlce = (RelativeLayout) finder.castView(view, R.id.use_banlce, "field 'useBanlce'");
    view = (View) finder.findRequiredView(source, R.id.need_topay, "field 'needTopay'");
    target.needTopay = (TextView) finder.castView(view, R.id.need_topay, "field 'needTopay'");
    view = (View) finder.findRequiredView(source, R.id.yue_money, "field 'yueMoney'");
    target.yueMoney = (TextView) finder.castView(view, R.id.yue_money, "field 'yueMoney'");
    // yueInput is the second EditText besides remarks_et; the activity attaches its balance
    // TextWatcher to it.
    view = (View) finder.findRequiredView(source, R.id.yue_input, "field 'yueInput'");
    target.yueInput = (EditText) finder.castView(view, R.id.yue_input, "field 'yueInput'");
    view = (View) finder.findRequiredView(source, R.id.ke_yue, "field 'keYue'");
    target.keYue = (RelativeLayout) finder.castView(view, R.id.ke_yue, "field 'keYue'");
    view = (View) finder.findRequiredView(source, R.id.get_yue_money, "field 'getYueMoney'");
    target.getYueMoney = (TextView) finder.castView(view, R.id.get_yue_money, "field 'getYueMoney'");
    view = (View) finder.findRequiredView(source, R.id.okBuy_status, "field 'okBuyStatus'");
    target.okBuyStatus = (TextView) finder.castView(view, R.id.okBuy_status, "field 'okBuyStatus'");
    view = (View) finder.findRequiredView(source, R.id.okBuy_Rl, "field 'okBuyRl'");
    target.okBuyRl = (RelativeLayout) finder.castView(view, R.id.okBuy_Rl, "field 'okBuyRl'");
    view = (View) finder.findRequiredView(source, R.id.okBuy_Money, "field 'okBuyMoney'");
    target.okBuyMoney = (TextView) finder.castView(view, R.id.okBuy_Money, "field 'okBuyMoney'");
  }

  /**
   * Undoes inject by nulling the same fields, so the target keeps no view references; any later
   * use of them throws NullPointerException until inject runs again.
   */
  @Override
  public void reset(T target) {
    target.downorderBack = null;
    target.consigneeName = null;
    target.addressIphone = null;
    target.orderContentaddress = null;
    target.addressConfirm = null;
    target.confirmOrderExpandableListView = null;
    target.NoteInformation = null;
    target.RemarkEtcontent = null;
    target.tv = null;
    target.orderDownMoney = null;
    target.commitOr = null;
    target.peisongWays = null;
    target.listPeisong = null;
    target.peisongName = null;
    target.keybord = null;
    target.allcountMoney = null;
    target.yunMoney = null;
    target.poundageMoney = null;
    target.useBalance = null;
    target.useBanlce = null;
    target.needTopay = null;
    target.yueMoney = null;
    target.yueInput = null;
    target.keYue = null;
    target.getYueMoney = null;
    target.okBuyStatus = null;
    target.okBuyRl = null;
    target.okBuyMoney = null;
  }
}
