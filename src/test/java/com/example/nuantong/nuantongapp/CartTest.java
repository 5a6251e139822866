/*
 * Drives the app under Robolectric through its shopping flows and checks both the screens and the
 * server store behind app.server.store. The flows covered are the purchase-list tab, the confirm
 * screen with vouchers, freight and the guarantee question, order submission, shipping addresses,
 * and the older cart that "buy again" opens after a balance payment. Every test gets a new AppRun
 * from setUp, which tearDown stops. Private helpers find list rows, tap views on them and let the
 * looper idle. Most steps then poll with AppRun.await, because the cart's ticks, counts and
 * deletions reach the store only when their requests are answered.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import beanUtils.okBuyBean.OkBuyBean;
import dalvaVan.NoneAddShouHuoActivity;
import dalvaVan.newShopCarFragmentActivity.CommfitOrderWxSuccessActivity;
import dalvaVan.newShopCarFragmentActivity.ConfirmAndorderActivity;
import dalvaVan.newShopCarFragmentActivity.OrderPayGoneActivity;
import dalvaVan.xuanquAddressActivity.XuanzeAddShouHuoActivity;
import elleVik.makeSureOrderActivity.MakeOrderActivity;
import garneTix.OkBuyActivity;
import garneTix.ShippingAddressActivity;
import garneTix.allorder.orderAdapter.NewOrderBean;
import syteNo.NewOrderContentActivity;

/** The purchase list, the older cart, confirming and submitting an order, and shipping addresses. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Harness for one test. app.main signs in, app.next and app.awaitNext give the activity a
     * screen started, and app.server.store holds the lists that tests seed and assert on.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        // Built again before every test, so each test starts from the harness's initial state.
        app = new AppRun();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so the harness started in setUp is always
        // stopped.
        app.stop();
    }

    private JSONObject line(String recId) {
        // Returns the cart line with this rec_id, or null once that line has been deleted or
        // ordered; the later asserts rely on that null.
        return app.server.store.find("cart", "rec_id", recId);
    }

    /** The purchase-list tab after sign-in, once its rows are shown. */
    private MainActivity cartTab() throws Exception {
        // Signs in with the seeded phone number; the purchase list is a tab of the main screen.
        MainActivity main = app.main("13800000001");
        ListView tree = main.findViewById(R.id.listTreeView);
        // The adapter is set only after the cart request answers, so callers never tap a row
        // before rows exist.
        AppRun.await(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
        return main;
    }

    /**
     * Row position of a list: the row on screen, else as the list builds it (a row off screen has no
     * window, so ButterKnife's click listeners could not re-enable themselves after a tap on it).
     */
    private static View row(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        // A ListView holds child views only for rows on screen, so the child index is the position
        // minus the first visible position; a row off screen gives null here.
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        // Fallback for an off-screen row: a fresh view bound by the adapter, which is not attached
        // to the list.
        return shown != null ? shown : list.getAdapter().getView(position, null, list);
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        // Lets the looper run the click's posted work, so the caller's asserts see the updated
        // screen.
        AppRun.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void purchaseListTicksEditsDeletesAndSettlesIntoOrdersPerShop() throws Exception {
        // Order count before the test, so newOrders reads back only the orders this test submits.
        int before = orderCount();
        MainActivity main = cartTab();
        assertTrue(AppRun.texts(main).containsAll(Arrays.asList("万家暖通旗舰店", "威能壁挂炉 24kW", "钢制暖气片 600型", "共2种3件", "恒温卫浴专营店")));
        // rows: 0 shop 1, 1 boiler, 2 radiator (two specifications), 3 shop 2, 4 tap, 5 basin tap
        tap(row(main, R.id.listTreeView, 1), R.id.checkBox);
        // Boiler 6800.00 plus the tap line at 2 x 399.00 = 798.00 gives 7598.00; the total updates
        // at once, but the selected flags reach the store later.
        tap(row(main, R.id.listTreeView, 4), R.id.checkBox);
        assertEquals("¥7598.00", text(main, R.id.tv_AllMoney));
        AppRun.await(() -> line("800").getIntValue("selected") == 1 && line("803").getIntValue("selected") == 1);

        // One more tap makes 3 x 399.00 = 1197.00, and 6800.00 + 1197.00 = 7997.00; the store's
        // number follows asynchronously.
        tap(row(main, R.id.listTreeView, 4), R.id.tv_Add);
        assertEquals("¥7997.00", text(main, R.id.tv_AllMoney));
        AppRun.await(() -> line("803").getIntValue("number") == 3);

        tap(row(main, R.id.listTreeView, 5), R.id.delete_group);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> line("804") == null);

        // Settling opens the confirm screen with only the ticked lines, grouped by shop.
        AppRun.click(main, R.id.btn_Settlement);
        Activity confirm = app.awaitNext(main);
        assertTrue(confirm instanceof MakeOrderActivity);
        AppRun.await(() -> AppRun.texts(confirm).contains("恒温卫浴专营店"));
        // 8038.0 is both shop totals before any voucher: 6820 for shop 1 (6800 plus the boiler's
        // 20 freight) and 1218 for shop 2.
        assertEquals("¥8038.0", text(confirm, R.id.zongjia_tv));
        assertEquals("张伟", text(confirm, R.id.consignee_name));

        // rows: 0 shop 1, 1 boiler, 2 shop 2, 3 tap; shop 1's voucher 800 (100 off from 5000)
        tap(row(confirm, R.id.listTreeView, 1), R.id.good_vocherll);
        Activity vouchers = app.next(confirm);
        assertTrue(vouchers instanceof OkBuyActivity);
        // The voucher is looked up by its user-voucher id, not by a fixed row.
        int voucher = voucherRow(vouchers, "800");
        assertTrue(AppRun.texts(vouchers).contains("单笔满5000可用"));
        ((ListView) vouchers.findViewById(R.id.okBuy_lv)).performItemClick(null, voucher, voucher);
        MakeOrderActivity withVoucher = (MakeOrderActivity) app.next(vouchers);
        assertTrue(confirm.isFinishing());
        // 8038.0 minus the 100 off gives 7938.0 to pay.
        assertEquals("实付款7938.0", text(withVoucher, R.id.Real_paymentTv));

        // Rows 1 and 3 are the goods rows of the two shops. On each one the guarantee question
        // must be answered, here with no, before the order can be submitted.
        for (int shopRow : new int[]{1, 3}) {
            View goods = row(withVoucher, R.id.listTreeView, shopRow);
            tap(goods, R.id.danbao_jiaoyi);
            tap(goods, R.id.checkNo_ll);
        }
        // A successful submit shows the payment choice as a popup window, and the test waits for
        // that popup.
        AppRun.click(withVoucher, R.id.commit_order);
        AppRun.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        // newOrders assumes the store appends orders in submit order, so index 0 is shop 1's.
        List<JSONObject> orders = newOrders(before);
        assertEquals(2, orders.size());
        assertEquals(1, orders.get(0).getIntValue("ord_status"));
        assertEquals("1", orders.get(0).getString("shop_id"));
        assertEquals("100.00", orders.get(0).getString("voucher_amount"));
        // 6720.00 = 6800 + 20 freight - 100 voucher, and 6720.00 + 1218.00 = 7938.00, the amount
        // shown as payable.
        assertEquals("6720.00", orders.get(0).getString("order_amount"));
        assertEquals("1218.00", orders.get(1).getString("order_amount"));
        assertEquals("河南省郑州市金水区花园路12号", orders.get(1).getString("address"));
        // Ordered lines leave the cart. Voucher 800, which was applied, is marked used, while shop
        // 2's voucher 801 stays unused.
        assertNull(line("800"));
        assertNull(line("803"));
        assertEquals(1, app.server.store.find("user_vouchers", "id", "800").getIntValue("used"));
        assertEquals(0, app.server.store.find("user_vouchers", "id", "801").getIntValue("used"));
    }

    /** Ticks the boiler of shop 1 and settles: the confirm screen with the default address. */
    private MakeOrderActivity confirmBoiler() throws Exception {
        MainActivity main = cartTab();
        tap(row(main, R.id.listTreeView, 1), R.id.checkBox);
        // the total shown is the reloaded cart's, which settling reads
        AppRun.await(() -> line("800").getIntValue("selected") == 1 && "¥6800.00".equals(text(main, R.id.tv_AllMoney)));
        // Settling reads the cart state that was just reloaded, which is why the wait above checks
        // both the flag and the total.
        AppRun.click(main, R.id.btn_Settlement);
        MakeOrderActivity confirm = (MakeOrderActivity) app.awaitNext(main);
        AppRun.await(() -> AppRun.texts(confirm).contains("威能壁挂炉 24kW"));
        return confirm;
    }

    private int orderCount() {
        // Number of rows in the store's orders list.
        return app.server.store.list("orders").size();
    }

    /** The orders added after the first {@code before} ones. */
    private List<JSONObject> newOrders(int before) {
        // With 5 orders before and 7 now, subList(5, 7) yields the two new ones. Entries come back
        // as Object and are cast to JSONObject.
        List<JSONObject> out = new ArrayList<>();
        for (Object o : app.server.store.list("orders").subList(before, orderCount())) {
            out.add((JSONObject) o);
        }
        return out;
    }

    /** Waits for the voucher list and returns the row of the user's voucher uvId. */
    private static int voucherRow(Activity vouchers, String uvId) {
        ListView offered = vouchers.findViewById(R.id.okBuy_lv);
        // The voucher list fills from a request, so the rows are waited for before they are
        // scanned.
        AppRun.await(() -> offered.getAdapter() != null && offered.getAdapter().getCount() > 0);
        for (int i = 0; i < offered.getAdapter().getCount(); i++) {
            if (uvId.equals(((OkBuyBean.VoucherBean) offered.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        // Throws instead of returning -1, so a missing voucher fails here with its id rather than
        // as a bad click later.
        throw new AssertionError("no voucher " + uvId);
    }

    @Test
    public void checkoutMistakesShowTheCodesMessagesAndOrderNothing() throws Exception {
        // Baseline, so the end of the test can show that no order was stored.
        int orders = orderCount();
        MainActivity main = cartTab();
        // With nothing ticked, settling only shows a toast and starts no activity.
        AppRun.click(main, R.id.btn_Settlement);
        assertEquals("请选择您要购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // shop 2's voucher needs 2000; the ticked tap comes to 798
        tap(row(main, R.id.listTreeView, 4), R.id.checkBox);
        AppRun.await(() -> line("803").getIntValue("selected") == 1 && "¥798.00".equals(text(main, R.id.tv_AllMoney)));
        AppRun.click(main, R.id.btn_Settlement);
        MakeOrderActivity confirm = (MakeOrderActivity) app.awaitNext(main);
        AppRun.await(() -> AppRun.texts(confirm).contains("厨房抽拉水龙头"));
        // Row 1 is the tap row under shop 2's header on the confirm screen.
        tap(row(confirm, R.id.listTreeView, 1), R.id.good_vocherll);
        Activity vouchers = app.next(confirm);
        int voucher = voucherRow(vouchers, "801");
        assertTrue(AppRun.texts(vouchers).contains("单笔满2000可用"));
        ((ListView) vouchers.findViewById(R.id.okBuy_lv)).performItemClick(null, voucher, voucher);
        // The refusal starts no activity, and BaseApplication.list stays empty.
        AppRun.idle();
        assertNull(shadowOf(vouchers).getNextStartedActivity());
        assertTrue(BaseApplication.list.isEmpty());

        // the guarantee question unanswered
        AppRun.click(confirm, R.id.commit_order);
        // The guarantee question is unanswered, so the submit stops at a toast.
        assertEquals("请选择是否进行担保交易", ShadowToast.getTextOfLatestToast());
        // Nothing is stored, and the refused voucher stays unused.
        assertEquals(orders, orderCount());
        assertEquals(0, app.server.store.find("user_vouchers", "id", "801").getIntValue("used"));
    }

    @Test
    public void purchaseListCountsUpUnderALocaleWithADecimalComma() throws Exception {
        // Kept so the finally block can restore it. The default locale is JVM-wide and would
        // otherwise carry into later tests.
        Locale before = Locale.getDefault();
        // Under the German locale, decimals are written with a comma. The count-up must still
        // reach 3 in the store.
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = cartTab();
            // rows: 0 shop 1, 1 boiler, 2 radiator (two specifications), 3 shop 2, 4 tap, 5 basin tap
            tap(row(main, R.id.listTreeView, 4), R.id.tv_Add);
            AppRun.await(() -> line("803").getIntValue("number") == 3);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void anEmptyPurchaseListLinksToTheMallHome() throws Exception {
        // Clearing the store's cart before sign-in makes the tab load an empty cart.
        app.server.store.list("cart").clear();
        MainActivity main = app.main("13800000001");
        // An empty cart shows the empty view and hides the list.
        AppRun.await(() -> main.findViewById(R.id.shopCar_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.listTreeView).getVisibility());
        // The go-shopping button starts HomeActivity.
        AppRun.click(main, R.id.go_shop);
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shippingAddressesAreAddedEditedMadeDefaultDeletedAndPicked() throws Exception {
        // The confirm screen opens with the user's default address.
        MakeOrderActivity confirm = confirmBoiler();
        assertEquals("河南省郑州市金水区花园路12号", text(confirm, R.id.order_contentaddress));
        AppRun.click(confirm, R.id.address_confirm);
        Activity addresses = app.next(confirm);
        assertTrue(addresses instanceof ShippingAddressActivity);
        ListView list = addresses.findViewById(R.id.shouhuo_list);
        // Two addresses are seeded for this user.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        AppRun.click(addresses, R.id.add_location);
        Activity add = app.next(addresses);
        assertTrue(add instanceof XuanzeAddShouHuoActivity);
        assertTrue(AppRun.texts(add).contains("新增收货地址"));
        AppRun.type(add, R.id.address_edit_consignee, "王五");
        AppRun.type(add, R.id.address_edit_mobile, "13700000007");
        AppRun.type(add, R.id.address_edit_province, "河南省");
        AppRun.type(add, R.id.address_edit_city, "新乡市");
        AppRun.type(add, R.id.address_edit_area, "红旗区");
        AppRun.type(add, R.id.address_edit_address, "人民路9号");
        // Saving closes the add screen and stores the new address as not default.
        AppRun.click(add, R.id.address_edit_save);
        AppRun.await(add::isFinishing);
        JSONObject added = app.server.store.find("addresses", "consignee", "王五");
        assertEquals("0", added.getString("is_default"));

        // the second address (Luoyang) becomes the default; the list reloads with the new one
        tap(row(addresses, R.id.shouhuo_list, 1), R.id.check_address);
        // Making another address the default reloads the list, which now also holds the new one,
        // so 3 rows. Exactly one address keeps is_default "1".
        AppRun.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("1", app.server.store.find("addresses", "address_id", "801").getString("is_default"));
        assertEquals("0", app.server.store.find("addresses", "address_id", "800").getString("is_default"));

        // Row 2 is the added address, whose area the edit screen shows prefilled.
        tap(row(addresses, R.id.shouhuo_list, 2), R.id.editor);
        Activity edit = app.next(addresses);
        assertTrue(AppRun.texts(edit).contains("编辑收货地址"));
        assertEquals("红旗区", text(edit, R.id.address_edit_area));
        AppRun.type(edit, R.id.address_edit_address, "人民路19号");
        AppRun.click(edit, R.id.address_edit_save);
        // The edit is saved onto the same stored address.
        AppRun.await(() -> "人民路19号".equals(added.getString("address")));

        // Deleting asks first; the positive button removes the address, and the list goes back to
        // 2.
        tap(row(addresses, R.id.shouhuo_list, 2), R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> list.getAdapter().getCount() == 2);
        assertNull(app.server.store.find("addresses", "consignee", "王五"));

        // With the list opened from the confirm screen, tapping an address returns a new confirm
        // screen showing that address.
        list.performItemClick(null, 1, 1);
        MakeOrderActivity picked = (MakeOrderActivity) app.next(addresses);
        assertEquals("河南省洛阳市西工区中州路30号仓库", text(picked, R.id.order_contentaddress));
    }

    @Test
    public void anAddressWithoutAreaIsRefusedAndNothingStored() throws Exception {
        // With no stored addresses, settling asks the user to add one instead of opening the
        // confirm screen.
        app.server.store.list("addresses").clear();
        MainActivity main = cartTab();
        // no address: the purchase list sends the user to fill one in first
        tap(row(main, R.id.listTreeView, 1), R.id.checkBox);
        AppRun.await(() -> line("800").getIntValue("selected") == 1 && "¥6800.00".equals(text(main, R.id.tv_AllMoney)));
        AppRun.click(main, R.id.btn_Settlement);
        // The dialog may appear after a request answers, so the test waits until it is showing.
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        Activity first = app.next(main);
        assertTrue(first instanceof NoneAddShouHuoActivity);
        AppRun.type(first, R.id.address_edit_consignee, "张伟");
        AppRun.type(first, R.id.address_edit_mobile, "13800000001");
        AppRun.type(first, R.id.address_edit_province, "河南省");
        AppRun.type(first, R.id.address_edit_city, "郑州市");
        AppRun.type(first, R.id.address_edit_address, "花园路12号");
        // Area left blank: save is refused with a toast, and nothing is stored.
        AppRun.click(first, R.id.address_edit_save);
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.store.list("addresses").isEmpty());

        AppRun.type(first, R.id.address_edit_area, "金水区");
        AppRun.click(first, R.id.address_edit_save);
        // Once the area is filled, the save goes through and closes the screen.
        AppRun.await(first::isFinishing);
        // The first address a user stores becomes the default.
        assertEquals("1", ((JSONObject) app.server.store.list("addresses").get(0)).getString("is_default"));
    }

    /** The older cart as "buy again" opens it after the kitchen tap of shop 2 (two of them) was ordered and paid with the balance. */
    private NewShopCarActivity buyAgain() throws Exception {
        MainActivity main = cartTab();
        tap(row(main, R.id.listTreeView, 4), R.id.checkBox);
        AppRun.await(() -> line("803").getIntValue("selected") == 1 && "¥798.00".equals(text(main, R.id.tv_AllMoney)));
        AppRun.click(main, R.id.btn_Settlement);
        MakeOrderActivity confirm = (MakeOrderActivity) app.awaitNext(main);
        AppRun.await(() -> AppRun.texts(confirm).contains("厨房抽拉水龙头"));
        // Row 1 is the tap's goods row; the guarantee question is answered no.
        tap(row(confirm, R.id.listTreeView, 1), R.id.danbao_jiaoyi);
        tap(row(confirm, R.id.listTreeView, 1), R.id.checkNo_ll);
        AppRun.click(confirm, R.id.commit_order);
        AppRun.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payment_lv);
        // Four payment ways are listed. Position 2 is the balance, whose password dialog is
        // awaited next.
        AppRun.await(() -> ways.getAdapter() != null && ways.getAdapter().getCount() == 4);
        ways.performItemClick(null, 2, 2);
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof dalvaVan.PayDialog);
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) ((android.view.ViewGroup) pay.findViewById(R.id.ppe_pwd_order)).getChildAt(0)).setText("123456");
        pay.findViewById(R.id.payment).performClick();
        Activity paid = app.awaitNext(confirm);
        assertTrue(paid instanceof OrderPayGoneActivity);
        // "Buy again" on the paid screen opens the older cart.
        AppRun.click(paid, R.id.again_payment);
        NewShopCarActivity cart = (NewShopCarActivity) app.awaitNext(paid);
        ExpandableListView goods = cart.findViewById(R.id.expandableListView);
        // Four groups: the boiler, the radiator and the two taps of shop 2.
        AppRun.await(() -> goods.getExpandableListAdapter() != null && goods.getExpandableListAdapter().getGroupCount() == 4);
        return cart;
    }

    @Test
    public void olderCartAndConfirmSubmitTheTickedLinesAsOneOrder() throws Exception {
        NewShopCarActivity cart = buyAgain();
        assertTrue(AppRun.texts(cart).containsAll(Arrays.asList("威能壁挂炉 24kW", "钢制暖气片 600型", "共2种3件")));
        // Only the re-added tap line is ticked: 2 x 399.00 = 798.00.
        assertEquals("￥798.00", text(cart, R.id.tv_AllMoney));

        AppRun.click(cart, R.id.btn_Settlement);
        ConfirmAndorderActivity confirm = (ConfirmAndorderActivity) app.awaitNext(cart);
        AppRun.await(() -> "收货人:张伟".equals(text(confirm, R.id.consignee_name)));
        // The confirm total is 816.0, which is 18 more than the ticked 798.00.
        assertEquals("¥ 816.0", text(confirm, R.id.allcount_money));
        assertEquals("物流配送", text(confirm, R.id.peisong_name));
        // the submit sends the voucher id of the screen's voucher query, answered last with the voucher status
        AppRun.await(() -> !text(confirm, R.id.okBuy_status).isEmpty());
        AppRun.type(confirm, R.id.remarks_et, "请周六送货");
        AppRun.click(confirm, R.id.commit_or);
        Activity done = app.awaitNext(confirm);
        assertTrue(done instanceof CommfitOrderWxSuccessActivity);

        // The last order in the store is the one just submitted.
        JSONObject order = (JSONObject) app.server.store.list("orders").get(app.server.store.list("orders").size() - 1);
        assertEquals(1, order.getIntValue("ord_status"));
        assertEquals("816.00", order.getString("order_amount"));
        assertEquals("2", order.getString("shop_id"));
        assertEquals("请周六送货", order.getString("remarks"));
        // One order holds the tap at quantity 2.
        assertEquals(2, order.getJSONArray("goods").getJSONObject(0).getIntValue("number"));
        assertTrue(AppRun.texts(done).containsAll(Arrays.asList("订单编号 : " + order.getString("order_sn"), "816.00元")));
        assertNull(app.server.store.find("cart", "goods_id", "8"));
        assertNotNull(line("800"));
    }

    @Test
    public void olderCartWithNothingTickedAsksForGoods() throws Exception {
        NewShopCarActivity cart = buyAgain();
        // Baseline taken after buyAgain, whose own order must not count.
        int orders = orderCount();
        // Select-all ticks every line, and the store follows.
        AppRun.click(cart, R.id.cb_SelectAll);
        AppRun.await(() -> line("800").getIntValue("selected") == 1);
        // every line once, the already ticked 2 x 399.00 included: 6800 + 2 x 320 + 480 + 268 + 2 x 399
        assertEquals("￥8986.00", text(cart, R.id.tv_AllMoney));
        // A second tap unticks all lines, both on screen and in the store.
        AppRun.click(cart, R.id.cb_SelectAll);
        AppRun.await(() -> "￥0.00".equals(text(cart, R.id.tv_AllMoney)));
        AppRun.await(() -> line("800").getIntValue("selected") == 0 && line("805").getIntValue("selected") == 0);
        // With nothing ticked, settling only shows a toast and starts no activity.
        AppRun.click(cart, R.id.btn_Settlement);
        assertEquals("请选中购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(orders, orderCount());
    }

    @Test
    public void olderCartUntickingAPartlyTickedGoodsTakesOffOnlyItsTickedSpecification() throws Exception {
        NewShopCarActivity cart = buyAgain();
        ExpandableListView goods = cart.findViewById(R.id.expandableListView);
        // groups: 0 boiler, 1 radiator (10片 2 x 320, 15片 1 x 480), 2 and 3 the taps of shop 2
        goods.getChildAt(1).findViewById(R.id.popu_down).performClick();
        AppRun.await(() -> goods.isGroupExpanded(1) && goods.getChildCount() > 3);
        // Child 2 is the first specification row under the expanded radiator, 10片 at 2 x 320.
        tap(goods.getChildAt(2), R.id.cb_Item);
        // 798.00 + 640.00 = 1438.00.
        assertEquals("￥1438.00", text(cart, R.id.tv_AllMoney));
        AppRun.await(() -> line("801").getIntValue("selected") == 1);

        // opened again, the radiator shows ticked for its one ticked specification
        NewShopCarActivity again = (NewShopCarActivity) app.start(cart.getIntent());
        ExpandableListView list = again.findViewById(R.id.expandableListView);
        AppRun.await(() -> list.getExpandableListAdapter() != null && list.getChildCount() > 1);
        assertEquals("￥1438.00", text(again, R.id.tv_AllMoney));
        // Unticking the partly ticked group removes only its ticked 640.00: 1438.00 - 640.00 =
        // 798.00. Both specification lines end up unselected.
        tap(list.getChildAt(1), R.id.cb_GroupItem);
        assertEquals("￥798.00", text(again, R.id.tv_AllMoney));
        AppRun.await(() -> line("801").getIntValue("selected") == 0 && line("802").getIntValue("selected") == 0);
    }

    @Test
    public void olderConfirmTakesAVoucherOfTheOrdersShop() throws Exception {
        NewShopCarActivity cart = buyAgain();
        AppRun.click(cart, R.id.btn_Settlement);
        ConfirmAndorderActivity confirm = (ConfirmAndorderActivity) app.awaitNext(cart);
        // The voucher status text arrives from a request, and this value means a voucher can be
        // used.
        AppRun.await(() -> "有可用".equals(text(confirm, R.id.okBuy_status)));
        AppRun.click(confirm, R.id.okBuy_Rl);
        Activity vouchers = app.next(confirm);
        assertTrue(vouchers instanceof OkBuyActivity);
        int voucher = voucherRow(vouchers, "1700");
        // Two vouchers are offered for this order's shop.
        assertEquals(2, ((ListView) vouchers.findViewById(R.id.okBuy_lv)).getAdapter().getCount());
        assertTrue(AppRun.texts(vouchers).contains("单笔满500可用"));
        ((ListView) vouchers.findViewById(R.id.okBuy_lv)).performItemClick(null, voucher, voucher);
        ConfirmAndorderActivity withVoucher = (ConfirmAndorderActivity) app.awaitNext(vouchers);
        // Choosing a voucher finishes both the old confirm screen and the voucher list.
        assertTrue(confirm.isFinishing() && vouchers.isFinishing());
        // 816.0 - 30 = 786.0.
        AppRun.await(() -> "-30".equals(text(withVoucher, R.id.okBuy_Money)) && "￥786.0".equals(text(withVoucher, R.id.order_downMoney)));

        AppRun.click(withVoucher, R.id.commit_or);
        assertTrue(app.awaitNext(withVoucher) instanceof CommfitOrderWxSuccessActivity);
        JSONObject order = (JSONObject) app.server.store.list("orders").get(app.server.store.list("orders").size() - 1);
        assertEquals("30.00", order.getString("voucher_amount"));
        assertEquals("786.00", order.getString("order_amount"));
        // Submitting marks voucher 1700 used.
        assertEquals(1, app.server.store.find("user_vouchers", "id", "1700").getIntValue("used"));
    }

    @Test
    public void checkoutChargesTheTemplatesFreightAndTheDetailShowsTheGuaranteeAnswered() throws Exception {
        int before = orderCount();
        MakeOrderActivity confirm = confirmBoiler();
        // the boiler's template 郑州同城平邮: 20 for the first piece
        assertTrue(AppRun.texts(confirm).contains("(含运费¥20.0)"));
        // 6800 + 20 freight = 6820.0.
        assertEquals("¥6820.0", text(confirm, R.id.zongjia_tv));
        View boiler = row(confirm, R.id.listTreeView, 1);
        // the remark typed on the goods row outlives the rebind that answering the guarantee makes
        ((TextView) boiler.findViewById(R.id.remarks_et)).setText("请周六送货");
        tap(boiler, R.id.danbao_jiaoyi);
        // The guarantee question is answered yes, which the order detail must show later.
        tap(boiler, R.id.checkYes_ll);
        AppRun.click(confirm, R.id.commit_order);
        AppRun.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        JSONObject order = newOrders(before).get(0);
        assertEquals("请周六送货", order.getString("remarks"));
        assertEquals("20.00", order.getString("shipping_fee"));
        // The stored order amount includes the freight: 6800.00 + 20.00 = 6820.00.
        assertEquals("6820.00", order.getString("order_amount"));

        // paying later opens the unpaid orders; the new one's detail shows the guarantee answered
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payment_Ivback).performClick();
        Activity orders = app.next(confirm);
        // Page 1 of the pager holds the unpaid orders.
        Fragment unpaid = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.order_pager)).getAdapter()).getItem(1);
        AppRun.await(() -> unpaid.getView() != null && ((ExpandableListView) unpaid.getView().findViewById(R.id.order_expandableListView))
                .getExpandableListAdapter() != null);
        ExpandableListView list = unpaid.getView().findViewById(R.id.order_expandableListView);
        // A one-element array, so the lambda can record the group it finds.
        int[] group = {-1};
        AppRun.await(() -> {
            for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
                if (order.getString("order_id").equals(((NewOrderBean.OrderBean) list.getExpandableListAdapter().getGroup(g)).getId())) {
                    group[0] = g;
                }
            }
            return group[0] >= 0;
        });
        // Flat position of the group's first child; clicking it opens the order detail.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group[0], 0)), 0);
        Activity detail = app.next(orders);
        assertTrue(detail instanceof NewOrderContentActivity);
        CheckBox yes = detail.findViewById(R.id.checkBoxYes);
        // The detail shows the stored answer, ticking yes once it has loaded.
        AppRun.await(yes::isChecked);
        AppRun.click(detail, R.id.danbao_jiaoyi);
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("担保交易", "是", "否")));
        assertFalse(((CheckBox) detail.findViewById(R.id.checkBoxno)).isChecked());
    }
}
