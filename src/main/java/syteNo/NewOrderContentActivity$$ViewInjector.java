/*
 * Binds the widgets of the order-detail screen to the fields of a NewOrderContentActivity, and
 * later clears them. inject goes through a fixed list of layout ids. For each id it finds the view
 * in the source through the ButterKnife Finder, casts it to the field's declared type and stores
 * it on the target. reset sets those same fields back to null. inject needs a source that already
 * holds every one of these ids, and it attaches no listeners; it only fills fields.
 */
package syteNo;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * The bound on T lets this injector fill a NewOrderContentActivity or a subclass of it. Each field
 * is written directly, so each one must be non-private and reachable from this package.
 */
public class NewOrderContentActivity$$ViewInjector<T extends NewOrderContentActivity> implements ButterKnife.Injector<T> {

    /**
     * source is the object searched for views, and finder knows how to search that kind of object.
     * Each id is looked up and stored before the next lookup starts. So if one id is missing, the
     * exception stops injection with the earlier fields already set and the later ones left
     * unchanged.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView throws an exception carrying the quoted description when the id is
        // absent from source. Every id in this method is therefore mandatory in the layout. The
        // description string is used only in such error messages.
        view = finder.findRequiredView(source, R.id.downorder_back, "field 'downorderBack'");
        // castView converts the found View to the field's declared type, which it infers from the
        // assignment. If the layout element is of another class, the call fails with an error
        // naming the field rather than a bare ClassCastException.
        target.downorderBack = finder.castView(view, R.id.downorder_back, "field 'downorderBack'");
        view = finder.findRequiredView(source, R.id.order_sn, "field 'orderSn'");
        target.orderSn = finder.castView(view, R.id.order_sn, "field 'orderSn'");
        view = finder.findRequiredView(source, R.id.consignee_name, "field 'consigneeName'");
        target.consigneeName = finder.castView(view, R.id.consignee_name, "field 'consigneeName'");
        view = finder.findRequiredView(source, R.id.address_iphone, "field 'addressIphone'");
        target.addressIphone = finder.castView(view, R.id.address_iphone, "field 'addressIphone'");
        view = finder.findRequiredView(source, R.id.order_contentaddress, "field 'orderContentaddress'");
        target.orderContentaddress = finder.castView(view, R.id.order_contentaddress, "field 'orderContentaddress'");
        view = finder.findRequiredView(source, R.id.address_confirm, "field 'addressConfirm'");
        target.addressConfirm = finder.castView(view, R.id.address_confirm, "field 'addressConfirm'");
        // List-type fields such as this expandable list are bound like plain widgets. No adapter
        // is set here, so they show nothing until the activity supplies one.
        view = finder.findRequiredView(source, R.id.confirmOrder_expandableListView, "field 'confirmOrderExpandableListView'");
        target.confirmOrderExpandableListView = finder.castView(view, R.id.confirmOrder_expandableListView, "field 'confirmOrderExpandableListView'");
        view = finder.findRequiredView(source, R.id.peisong_name, "field 'peisongName'");
        target.peisongName = finder.castView(view, R.id.peisong_name, "field 'peisongName'");
        view = finder.findRequiredView(source, R.id.peisong_ways, "field 'peisongWays'");
        target.peisongWays = finder.castView(view, R.id.peisong_ways, "field 'peisongWays'");
        view = finder.findRequiredView(source, R.id.list_peisong, "field 'listPeisong'");
        target.listPeisong = finder.castView(view, R.id.list_peisong, "field 'listPeisong'");
        view = finder.findRequiredView(source, R.id.Note_information, "field 'NoteInformation'");
        target.NoteInformation = finder.castView(view, R.id.Note_information, "field 'NoteInformation'");
        view = finder.findRequiredView(source, R.id.remarks_et, "field 'remarksEt'");
        target.remarksEt = finder.castView(view, R.id.remarks_et, "field 'remarksEt'");
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.order_downMoney, "field 'orderDownMoney'");
        target.orderDownMoney = finder.castView(view, R.id.order_downMoney, "field 'orderDownMoney'");
        view = finder.findRequiredView(source, R.id.commit_or, "field 'commitOr'");
        target.commitOr = finder.castView(view, R.id.commit_or, "field 'commitOr'");
        view = finder.findRequiredView(source, R.id.delete_rl, "field 'deleteRl'");
        target.deleteRl = finder.castView(view, R.id.delete_rl, "field 'deleteRl'");
        view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
        target.deleteTv = finder.castView(view, R.id.delete_tv, "field 'deleteTv'");
        view = finder.findRequiredView(source, R.id.again_rl, "field 'againRl'");
        target.againRl = finder.castView(view, R.id.again_rl, "field 'againRl'");
        view = finder.findRequiredView(source, R.id.confirm_rl, "field 'confirmRl'");
        target.confirmRl = finder.castView(view, R.id.confirm_rl, "field 'confirmRl'");
        view = finder.findRequiredView(source, R.id.cancle_rl, "field 'cancleRl'");
        target.cancleRl = finder.castView(view, R.id.cancle_rl, "field 'cancleRl'");
        view = finder.findRequiredView(source, R.id.remind_rl, "field 'remindRl'");
        target.remindRl = finder.castView(view, R.id.remind_rl, "field 'remindRl'");
        view = finder.findRequiredView(source, R.id.link_us, "field 'linkUs'");
        target.linkUs = finder.castView(view, R.id.link_us, "field 'linkUs'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.keybord, "field 'keybord'");
        target.keybord = finder.castView(view, R.id.keybord, "field 'keybord'");
        view = finder.findRequiredView(source, R.id.wuliu_name, "field 'wuliuName'");
        target.wuliuName = finder.castView(view, R.id.wuliu_name, "field 'wuliuName'");
        view = finder.findRequiredView(source, R.id.wuliu_tel, "field 'wuliuTel'");
        target.wuliuTel = finder.castView(view, R.id.wuliu_tel, "field 'wuliuTel'");
        view = finder.findRequiredView(source, R.id.wuliu_ordersn, "field 'wuliuOrdersn'");
        target.wuliuOrdersn = finder.castView(view, R.id.wuliu_ordersn, "field 'wuliuOrdersn'");
        view = finder.findRequiredView(source, R.id.wuliu_xinxi, "field 'wuliuXinxi'");
        target.wuliuXinxi = finder.castView(view, R.id.wuliu_xinxi, "field 'wuliuXinxi'");
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // The field named view takes the found View as it is, with no castView step. Any class of
        // element with this id is accepted.
        target.view = view;
        view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tvshopName'");
        target.tvshopName = finder.castView(view, R.id.tv_shopName, "field 'tvshopName'");
        view = finder.findRequiredView(source, R.id.yue_money, "field 'yueMoney'");
        target.yueMoney = finder.castView(view, R.id.yue_money, "field 'yueMoney'");
        view = finder.findRequiredView(source, R.id.yue_input, "field 'yueInput'");
        target.yueInput = finder.castView(view, R.id.yue_input, "field 'yueInput'");
        view = finder.findRequiredView(source, R.id.ke_yue, "field 'keYue'");
        target.keYue = finder.castView(view, R.id.ke_yue, "field 'keYue'");
        view = finder.findRequiredView(source, R.id.price_lv, "field 'priceLv'");
        target.priceLv = finder.castView(view, R.id.price_lv, "field 'priceLv'");
        view = finder.findRequiredView(source, R.id.okBuy_Money, "field 'okBuyMoney'");
        target.okBuyMoney = finder.castView(view, R.id.okBuy_Money, "field 'okBuyMoney'");
        view = finder.findRequiredView(source, R.id.okBuy_Rl, "field 'okBuyRl'");
        target.okBuyRl = finder.castView(view, R.id.okBuy_Rl, "field 'okBuyRl'");
        view = finder.findRequiredView(source, R.id.okBuy_Time, "field 'okBuyTime'");
        target.okBuyTime = finder.castView(view, R.id.okBuy_Time, "field 'okBuyTime'");
        view = finder.findRequiredView(source, R.id.danbao_jiaoyi, "field 'danbaoJiaoyi'");
        target.danbaoJiaoyi = finder.castView(view, R.id.danbao_jiaoyi, "field 'danbaoJiaoyi'");
        // The two check boxes and their containers checkYesLl and checkNoLl are bound as four
        // separate fields. Nothing here links a container to its box, so any coupling between them
        // is left to the activity.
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
        // The time fields use the same required lookup. A layout lacking any one of these ids
        // stops the activity's setup at that lookup.
        view = finder.findRequiredView(source, R.id.down_order_time, "field 'downOrderTime'");
        target.downOrderTime = finder.castView(view, R.id.down_order_time, "field 'downOrderTime'");
        view = finder.findRequiredView(source, R.id.pay_order_time, "field 'payOrderTime'");
        target.payOrderTime = finder.castView(view, R.id.pay_order_time, "field 'payOrderTime'");
        view = finder.findRequiredView(source, R.id.fahuo_order_time, "field 'fahuoOrderTime'");
        target.fahuoOrderTime = finder.castView(view, R.id.fahuo_order_time, "field 'fahuoOrderTime'");
        view = finder.findRequiredView(source, R.id.chengjiao_order_time, "field 'chengjiaoOrderTime'");
        target.chengjiaoOrderTime = finder.castView(view, R.id.chengjiao_order_time, "field 'chengjiaoOrderTime'");
    }

    /**
     * reset drops the references that inject stored, so the views can be collected once the
     * activity lets go of them. It touches only fields: listeners or state set on the views
     * elsewhere stay on the views.
     */
    @Override public void reset(T target) {
        // Every field that inject assigned is cleared here, in the same order. After reset, any
        // use of these fields throws NullPointerException until inject runs again.
        target.downorderBack = null;
        target.orderSn = null;
        target.consigneeName = null;
        target.addressIphone = null;
        target.orderContentaddress = null;
        target.addressConfirm = null;
        target.confirmOrderExpandableListView = null;
        target.peisongName = null;
        target.peisongWays = null;
        target.listPeisong = null;
        target.NoteInformation = null;
        target.remarksEt = null;
        target.tv = null;
        target.orderDownMoney = null;
        target.commitOr = null;
        target.deleteRl = null;
        target.deleteTv = null;
        target.againRl = null;
        target.confirmRl = null;
        target.cancleRl = null;
        target.remindRl = null;
        target.linkUs = null;
        target.tv1 = null;
        target.keybord = null;
        target.wuliuName = null;
        target.wuliuTel = null;
        target.wuliuOrdersn = null;
        target.wuliuXinxi = null;
        // view is cleared like the cast fields, even though it was assigned without castView.
        target.view = null;
        target.tvshopName = null;
        target.yueMoney = null;
        target.yueInput = null;
        target.keYue = null;
        target.priceLv = null;
        target.okBuyMoney = null;
        target.okBuyRl = null;
        target.okBuyTime = null;
        target.danbaoJiaoyi = null;
        target.checkBoxYes = null;
        target.checkYesLl = null;
        target.checkBoxno = null;
        target.checkNoLl = null;
        target.danbaoLl = null;
        target.danbaoIv = null;
        target.downOrderTime = null;
        target.payOrderTime = null;
        target.fahuoOrderTime = null;
        target.chengjiaoOrderTime = null;
    }
}
