/*
 * Drives the order side of the app through Robolectric: paying unpaid orders by balance, WeChat
 * and Alipay, setting or resetting the payment password, acting on orders from the tabs of the
 * order pages, editing an order's detail, and buying again. Helpers select an order tab and take
 * its page, wait until a page's expandable list does or does not hold an order id, build an
 * order's footer row to reach its buttons, pick a pay way from the popup by row text, and type
 * digits into the password fields. After each action the tests check both the screen and the store
 * rows for orders, users, the balance log and the cart. Pages reload their lists only when shown
 * again, which showAgain and returnTo bring about.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dalvaVan.PayDialog;
import dalvaVan.newShopCarFragmentActivity.OrderPayGoneActivity;
import garneTix.allorder.orderAdapter.NewOrderBean;
import view.widget.PayPwdEditText;

/** Paying an order, my orders and returns, from sign-in and the 订单 tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * A fresh app per test, so every test starts from the same balances, order states and cart
     * rows.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private JSONObject order(String id) {
        // Returns null when the store has no such row, which the delete check relies on.
        return app.server.store.find("orders", "order_id", id);
    }

    private JSONObject user(String id) {
        return app.server.store.find("users", "user_id", id);
    }

    /** Opens tab index of the order pages on screen a (the 订单 tab of MainActivity or AllorderActivity) and returns its page. */
    private Fragment page(Activity a, int index) {
        ((TabLayout) a.findViewById(R.id.order_tabs)).getTabAt(index).select();
        AppRun.idle();
        // The fragment is the pager adapter's item at the same index as the tab; the wait below
        // ensures its view exists before callers search it.
        ViewPager pager = a.findViewById(R.id.order_pager);
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        AppRun.await(() -> f.getView() != null);
        return f;
    }

    /** Waits until the page lists the order (or, with present false, no longer lists it); returns its group position. */
    private int await(Fragment page, String oid, boolean present) {
        ExpandableListView list = page.getView().findViewById(R.id.order_expandableListView);
        // A one-element array lets the lambda pass out the index; it is reset on each poll, and
        // the last matching group wins.
        int[] at = {-1};
        AppRun.await(() -> {
            at[0] = -1;
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
                if (oid.equals(((NewOrderBean.OrderBean) adapter.getGroup(i)).getId())) {
                    at[0] = i;
                }
            }
            // An empty answer hides the list and shows the empty note instead.
            return (at[0] >= 0 && list.getVisibility() == View.VISIBLE) == present;
        });
        // With present false and the order gone, this is -1.
        return at[0];
    }

    /** The footer row of a listed order (its last goods row), with its action buttons. */
    private View footer(Fragment page, String oid) {
        int group = await(page, oid, true);
        ExpandableListView list = page.getView().findViewById(R.id.order_expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The footer is the last child of the order's group; it is built with a null convertView,
        // so a new row comes back whose buttons the adapter wires as for a shown row.
        int last = adapter.getChildrenCount(group) - 1;
        return adapter.getChildView(group, last, true, null, list);
    }

    /** Answers the latest confirmation dialog with 是的. */
    private void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    /** Waits for the pay-way popup and picks the way named; returns the popup's row texts. */
    private List<String> payWith(String way) {
        // The popup is looked up on the application context, which works whether a page or an
        // activity opened it.
        PopupWindow popup = shadowOf((android.app.Application) AppRun.context()).getLatestPopupWindow();
        ListView ways = popup.getContentView().findViewById(R.id.payment_lv);
        AppRun.await(() -> ways.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        int pick = -1;
        // Each row is rendered anew and its visible texts joined by one space, e.g. "余额支付
        // 余额5000.00"; a row is picked when one of its texts equals way exactly, the last such row
        // winning, and pick stays -1 if none matches.
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            View row = ways.getAdapter().getView(i, null, ways);
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            rows.add(String.join(" ", texts));
            if (texts.contains(way)) {
                pick = i;
            }
        }
        ways.performItemClick(null, pick, pick);
        AppRun.idle();
        return rows;
    }

    private static void collect(View v, List<String> out) {
        // Visibility is checked only on the TextView itself, while recursion enters every group
        // whatever its own visibility.
        if (v.getVisibility() == View.VISIBLE && v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Types the six digits into the password dialog and taps its pay button. */
    private void enterPassword(Dialog dialog, String digits) {
        PayPwdEditText pwd = dialog.findViewById(R.id.ppe_pwd_order);
        // The PayPwdEditText keeps its digits in its first child, an EditText.
        EditText field = (EditText) pwd.getChildAt(0);
        field.setText(digits);
        AppRun.idle();
        // The pay button is pressed after an idle so the typed digits are processed first.
        dialog.findViewById(R.id.payment).performClick();
        AppRun.idle();
    }

    /** Leaves screen from by its back button and shows the screen under it again. */
    private void returnTo(Activity from, int back, Activity to) {
        AppRun.click(from, back);
        assertTrue(from.isFinishing());
        showAgain(to);
    }

    /** The screen a is shown again (the user comes back to it): its pages load their lists anew. */
    private static void showAgain(Activity a) {
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        // Pause then resume runs the screen's onResume as when a user returns to it, which is
        // where its pages load their lists anew.
        instrumentation.callActivityOnPause(a);
        instrumentation.callActivityOnResume(a);
        AppRun.idle();
    }

    private PayDialog awaitPayDialog() {
        // Other dialogs are passed over; only a showing PayDialog ends the wait.
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        return (PayDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void unpaidOrderIsPaidWithTheBalanceAfterAWrongPassword() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_order);
        // Tab 1 lists the unpaid orders.
        Fragment unpaid = page(main, 1);
        footer(unpaid, "900").findViewById(R.id.iv_twoStatus).performClick();
        AppRun.idle();
        List<String> ways = payWith("余额支付");
        assertTrue(ways.toString(), ways.contains("余额支付 余额5000.00"));
        PayDialog dialog = awaitPayDialog();
        List<String> shown = new ArrayList<>();
        collect(unpaid.getView(), shown);
        // The page shows the order with its status, goods name and summary, one goods kind of four
        // pieces, and no paid status text.
        assertTrue(shown.toString(), shown.containsAll(List.of("待付款", "钢制暖气片 600型", "小计 : 1种4件")) && !shown.contains("待发货"));
        // User 1's store orders with ord_status 1 must match the unpaid tab's groups one for one.
        long stored = app.server.store.list("orders").stream().map(JSONObject.class::cast)
                .filter(o -> "1".equals(o.getString("user_id")) && o.getIntValue("ord_status") == 1).count();
        assertEquals(stored, ((ExpandableListView) unpaid.getView().findViewById(R.id.order_expandableListView)).getExpandableListAdapter().getGroupCount());

        // A wrong password is refused with a toast, leaving both the balance and the order status
        // as they were.
        enterPassword(dialog, "654321");
        AppRun.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5000.00", user("1").getString("balance"));
        assertEquals(1, order("900").getIntValue("ord_status"));

        // The right password pays 1980.00 from 5000.00, leaving 3020.00; the order goes from
        // status 1 to 2 and the newest balance_log row records -1980.00.
        enterPassword(dialog, "123456");
        Activity done = app.awaitNext(main);
        assertTrue(done instanceof OrderPayGoneActivity);
        assertTrue(AppRun.texts(done).toString(), AppRun.texts(done).contains("余额支付:¥1980.00"));
        assertEquals("3020.00", user("1").getString("balance"));
        assertEquals(2, order("900").getIntValue("ord_status"));
        JSONObject line = (JSONObject) app.server.store.list("balance_log").get(app.server.store.list("balance_log").size() - 1);
        assertEquals("-1980.00", line.getString("money"));
        returnTo(done, R.id.zhifu_gone_back, main);
        // Once main shows again, the paid order appears on tab 2.
        await(page(main, 2), "900", true);
    }

    @Test
    public void weChatPayEndsUnpaidAndOnlyAPaidAnswerOpensTheReceipt() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_order);
        Fragment unpaid = page(main, 1);
        footer(unpaid, "902").findViewById(R.id.iv_twoStatus).performClick();
        AppRun.idle();
        // Kept to show that picking the balance below opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // Order 902 costs more than the balance, so its balance row shows the full balance with a
        // shortage note and picking it leads nowhere.
        assertTrue(payWith("余额支付").contains("余额支付 ¥ 5000.00  余额不足"));
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(1, order("902").getIntValue("ord_status"));

        footer(unpaid, "901").findViewById(R.id.iv_twoStatus).performClick();
        AppRun.idle();
        // With no WeChat on the device the app answers with an alert; the order stays unpaid with
        // pay_id "1" and the balance is untouched.
        payWith("微信支付");
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("你未安装微信！请选择其他支付方式", message.getText().toString());
        assertEquals(1, order("901").getIntValue("ord_status"));
        assertEquals("1", order("901").getString("pay_id"));
        assertEquals("5000.00", user("1").getString("balance"));

        // At checkout on a device with WeChat (what the test stands in for) the app opens WeChat's answer screen itself.
        ListView cart = main.findViewById(R.id.listTreeView);
        // The loaded adapter is kept so the wait can tell when showing the cart tab has replaced
        // it.
        android.widget.ListAdapter loaded = cart.getAdapter();
        AppRun.click(main, R.id.main_cart);
        // showing the tab reloads the purchase list: tick on the reloaded one
        AppRun.await(() -> cart.getAdapter() != loaded && cart.getAdapter().getCount() > 0);
        // Ticking selects cart row 800 in the store and sets the total to ¥6800.00.
        cart.getChildAt(1).findViewById(R.id.checkBox).performClick();
        AppRun.await(() -> app.server.store.find("cart", "rec_id", "800").getIntValue("selected") == 1
                && "¥6800.00".equals(((android.widget.TextView) main.findViewById(R.id.tv_AllMoney)).getText().toString()));
        AppRun.click(main, R.id.btn_Settlement);
        Activity confirm = app.awaitNext(main);
        AppRun.await(() -> AppRun.texts(confirm).contains("威能壁挂炉 24kW"));
        View goods = ((ListView) confirm.findViewById(R.id.listTreeView)).getChildAt(1);
        // danbao_jiaoyi opens the guarantee choice and checkNo_ll answers it with no.
        goods.findViewById(R.id.danbao_jiaoyi).performClick();
        AppRun.idle();
        goods.findViewById(R.id.checkNo_ll).performClick();
        AppRun.idle();
        // The popup shown before committing is kept so the wait recognises the pay-way popup by
        // its being a new one.
        PopupWindow shown = shadowOf((android.app.Application) AppRun.context()).getLatestPopupWindow();
        AppRun.click(confirm, R.id.commit_order);
        AppRun.await(() -> shadowOf((android.app.Application) AppRun.context()).getLatestPopupWindow() != shown);
        // Marked installed before picking WeChat, so the app opens WeChat's answer screen instead
        // of the alert seen earlier.
        AppRun.weChatInstalled(confirm);
        payWith("微信支付");
        Activity entry = app.awaitNext(confirm);
        assertTrue(entry instanceof com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity);
        // The newest store order is the one the commit created.
        JSONObject order = (JSONObject) app.server.store.list("orders").get(app.server.store.list("orders").size() - 1);
        Activity receipt = app.paidByWeChat(entry);
        assertTrue(receipt instanceof dalvaVan.WxApliayGoneActivity);
        // The receipt shows 6820.00, against a cart total of 6800.00, and the order number, while
        // the store still holds the order unpaid with status 1 and pay_id "1".
        assertTrue(AppRun.texts(receipt).contains("微信支付:6820.00"));
        assertTrue(AppRun.texts(receipt).contains(order.getString("order_sn")));
        assertEquals(1, order.getIntValue("ord_status"));
        assertEquals("1", order.getString("pay_id"));
    }

    @Test
    public void alipayEndsUnpaidAndOnlyAPaidAnswerOpensTheReceiptWithTheOrderNumber() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_order);
        Fragment unpaid = page(main, 1);
        footer(unpaid, "901").findViewById(R.id.iv_twoStatus).performClick();
        AppRun.idle();
        payWith("支付宝支付");
        // With no Alipay app on the device the SDK answers unpaid.
        AppRun.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order("901").getIntValue("ord_status"));
        // Picking Alipay records pay_id "2" on the order even though it stays unpaid.
        assertEquals("2", order("901").getString("pay_id"));

        // Alipay's paid answer (test code only), as the SDK hands it to the page's handler.
        java.lang.reflect.Field handler = unpaid.getClass().getDeclaredField("mHandler");
        handler.setAccessible(true);
        java.util.Map<String, String> paid = new java.util.HashMap<>();
        paid.put("resultStatus", "9000");
        ((android.os.Handler) handler.get(unpaid)).obtainMessage(30, paid).sendToTarget();
        AppRun.idle();
        // Handling that message opens the receipt, which shows the order's amount and number.
        Activity receipt = app.next(main);
        assertTrue(receipt instanceof OrderPayGoneActivity);
        assertTrue(AppRun.texts(receipt).toString(), AppRun.texts(receipt).containsAll(java.util.Arrays.asList(
                "支付宝支付:¥" + order("901").getString("order_amount"), order("901").getString("order_sn"))));
    }

    @Test
    public void userWithNoPaymentPasswordSetsOneAndThenPays() throws Exception {
        // This user starts with an empty payment password.
        MainActivity main = app.main("13800000900");
        AppRun.click(main, R.id.main_order);
        Fragment all = page(main, 0);
        footer(all, "908").findViewById(R.id.iv_twoStatus).performClick();
        AppRun.idle();
        payWith("余额支付");
        // Instead of the password dialog, a dialog offering to set a password now appears.
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.Immediately_set) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.Immediately_set).performClick();
        Activity set = app.next(main);
        assertTrue(set instanceof garneTix.pwd.SetPaymentPwdActivity);
        typeDigits(set, "123456");
        AppRun.click(set, R.id.next_on);
        Activity confirm = app.next(set);
        typeDigits(confirm, "654321");
        // The mismatch is reported as soon as six differing digits are typed, before next_on is
        // pressed; pressing it then stores nothing.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        AppRun.click(confirm, R.id.next_on);
        assertEquals("", user("900").getString("pay_psw"));

        typeDigits(confirm, "123456");
        AppRun.click(confirm, R.id.next_on);
        AppRun.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.success_nextOn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.success_nextOn).performClick();
        assertTrue(confirm.isFinishing() && set.isFinishing());
        // The password is stored as the MD5 of the digits.
        assertEquals(utils.MD5PwdUtils.string2MD5("123456"), user("900").getString("pay_psw"));

        // The order is still listed, so paying again takes the normal path: the new password is
        // accepted and the balance ends at 2360.00.
        footer(all, "908").findViewById(R.id.iv_twoStatus).performClick();
        AppRun.idle();
        payWith("余额支付");
        enterPassword(awaitPayDialog(), "123456");
        assertTrue(app.awaitNext(main) instanceof OrderPayGoneActivity);
        assertEquals("2360.00", user("900").getString("balance"));
        assertEquals(2, order("908").getIntValue("ord_status"));
    }

    /**
     * Set and confirm screens hold their digits in R.id.ppe_pwd, which the two-argument form uses,
     * while the pay dialog uses ppe_pwd_order.
     */
    private static void typeDigits(Activity a, int id, String digits) {
        ((EditText) ((PayPwdEditText) a.findViewById(id)).getChildAt(0)).setText(digits);
        AppRun.idle();
    }

    private static void typeDigits(Activity a, String digits) {
        typeDigits(a, R.id.ppe_pwd, digits);
    }

    @Test
    public void ordersAreCancelledConfirmedDeletedAndBoughtAgainFromTheirTabs() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_order);
        Fragment all = page(main, 0);
        // On an unpaid order iv_oneStatus cancels it after the confirmation, setting ord_status to
        // 0.
        footer(all, "901").findViewById(R.id.iv_oneStatus).performClick();
        yes();
        AppRun.await(() -> order("901").getIntValue("ord_status") == 0);

        Fragment shipped = page(main, 3);
        // On a shipped order iv_twoStatus confirms receipt, setting ord_status to 4.
        footer(shipped, "904").findViewById(R.id.iv_twoStatus).performClick();
        yes();
        AppRun.await(() -> order("904").getIntValue("ord_status") == 4);

        Fragment finished = page(main, 4);
        // On a finished order iv_oneStatus deletes it, so the store lookup turns null.
        footer(finished, "905").findViewById(R.id.iv_oneStatus).performClick();
        yes();
        AppRun.await(() -> order("905") == null);
        // These pages reload only when main shows again; only then do the moved and deleted orders
        // leave their tabs, while the cancelled 901 stays on the all tab.
        showAgain(main);
        await(shipped, "904", false);
        await(finished, "905", false);
        await(all, "901", true);

        // Buying 907 again opens MainActivity with flag 3 and puts its goods 7 into user 1's cart
        // with quantity 2.
        footer(finished, "907").findViewById(R.id.iv_twoStatus).performClick();
        Activity cart = app.awaitNext(main);
        assertTrue(cart instanceof MainActivity);
        assertEquals(3, cart.getIntent().getIntExtra("flag", 0));
        JSONObject line = app.server.store.find("cart", "goods_id", "7");
        assertEquals("1", line.getString("user_id"));
        assertEquals(2, line.getIntValue("number"));
    }

    @Test
    public void detailEditsTheRemarksOfAnUnpaidOrderOnly() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_order);
        Fragment all = page(main, 0);
        Activity detail = openDetail(main, all, "901");
        // the remarks come in a later post than the order's fields
        AppRun.await(() -> AppRun.texts(detail).containsAll(List.of("订单编号:  " + order("901").getString("order_sn"), "请下午送货")));
        // keybord opens the remarks dialog only for an unpaid order.
        AppRun.click(detail, R.id.keybord);
        Dialog remarks = ShadowDialog.getLatestDialog();
        ((EditText) remarks.findViewById(R.id.remarks_et)).setText("放在门卫处");
        remarks.findViewById(R.id.confirm_image).performClick();
        AppRun.await(() -> "备注信息修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("放在门卫处", order("901").getString("remarks"));

        AppRun.click(detail, R.id.address_confirm);
        Activity addresses = nextScreen(detail);
        ListView list = addresses.findViewById(R.id.shouhuo_list);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 is the second address, the warehouse one, which the detail and the stored order
        // then carry.
        list.performItemClick(null, 1, 1);
        Activity again = nextScreen(addresses);
        assertTrue(again instanceof syteNo.NewOrderContentActivity);
        AppRun.await(() -> AppRun.texts(again).contains("河南省洛阳市西工区中州路30号仓库"));
        assertEquals("河南省洛阳市西工区中州路30号仓库", order("901").getString("address"));

        Activity paid = openDetail(main, all, "903");
        AppRun.await(() -> AppRun.texts(paid).contains("订单编号:  " + order("903").getString("order_sn")));
        AppRun.click(paid, R.id.keybord);
        // A paid order opens no remarks dialog, so the latest dialog is still the earlier one and
        // the remarks stay empty.
        assertTrue(ShadowDialog.getLatestDialog() == remarks);
        assertEquals("", order("903").getString("remarks"));
    }

    /** The next screen a started, passing over the permission requests the detail makes as it shows. */
    private Activity nextScreen(Activity a) throws Exception {
        android.content.Intent[] next = new android.content.Intent[1];
        AppRun.await(() -> {
            // Each poll drains the started intents and skips those with no component; the first
            // with one ends the wait, and the skipped ones are gone.
            for (android.content.Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The intent found is started through app.start to get its activity.
        return app.start(next[0]);
    }

    /** Taps the order's first goods row, which opens its detail. */
    private Activity openDetail(Activity host, Fragment page, String oid) throws Exception {
        int group = await(page, oid, true);
        ExpandableListView list = page.getView().findViewById(R.id.order_expandableListView);
        // Child 0 of the group is turned into a flat position, which counts group rows as well,
        // because item clicks take flat positions.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        list.performItemClick(null, flat, 0);
        Activity detail = app.next(host);
        assertTrue(detail instanceof syteNo.NewOrderContentActivity);
        return detail;
    }

    @Test
    public void returnsTabListsTheOrderInReturn() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_my);
        AppRun.click(main, R.id.my_orders);
        Activity orders = app.next(main);
        assertTrue(orders instanceof garneTix.allorder.AllorderActivity);
        // The order pages reached from the 我的 side include a 退货中 tab, index 4.
        assertTrue(AppRun.texts(orders).contains("退货中"));
        Fragment returns = page(orders, 4);
        // Order 907 is in return and listed there, while 900 is not.
        await(returns, "907", true);
        await(returns, "900", false);
    }

    @Test
    public void forgottenPaymentPasswordIsSetAgainWithAnSmsCode() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_order);
        footer(page(main, 1), "901").findViewById(R.id.iv_twoStatus).performClick();
        AppRun.idle();
        payWith("余额支付");
        PayDialog dialog = awaitPayDialog();
        dialog.findViewById(R.id.Forget_the_payment_password).performClick();
        Activity forgot = app.next(main);
        assertTrue(forgot instanceof garneTix.pwd.ForGotPaymentPwdActivity);
        AppRun.type(forgot, R.id.et_userphoneF, "13800000001");
        AppRun.click(forgot, R.id.btn_sendF);
        AppRun.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = app.server.store.smsCodes.get("3:13800000001");
        AppRun.type(forgot, R.id.et_codeF, (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        AppRun.click(forgot, R.id.next_iv);
        AppRun.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forgot).getNextStartedActivity());

        AppRun.type(forgot, R.id.et_codeF, sent);
        AppRun.click(forgot, R.id.next_iv);
        Activity set = app.awaitNext(forgot);
        typeDigits(set, "111111");
        AppRun.click(set, R.id.next_on);
        Activity confirm = app.next(set);
        typeDigits(confirm, "111111");
        AppRun.click(confirm, R.id.next_on);
        AppRun.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.success_nextOn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.success_nextOn).performClick();
        assertTrue(confirm.isFinishing() && set.isFinishing() && forgot.isFinishing());
        assertEquals(utils.MD5PwdUtils.string2MD5("111111"), user("1").getString("pay_psw"));

        enterPassword(dialog, "111111");
        assertTrue(app.awaitNext(main) instanceof OrderPayGoneActivity);
        assertEquals("4464.00", user("1").getString("balance"));
    }

    @Test
    public void anOrderCancelledFromTheUnpaidTabLeavesThatList() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_order);
        Fragment unpaid = page(main, 1);
        footer(unpaid, "902").findViewById(R.id.iv_oneStatus).performClick();
        yes();
        // Unlike the tab moves in the other test, cancelling here removes 902 from the unpaid list
        // without the screen being shown again.
        await(unpaid, "902", false);
        await(unpaid, "901", true);
        assertEquals(0, order("902").getIntValue("ord_status"));
    }

    @Test
    public void theDetailsAddressPickerShowsWhoAndWhereOnEveryRow() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_order);
        Activity detail = openDetail(main, page(main, 0), "901");
        AppRun.click(detail, R.id.address_confirm);
        Activity addresses = nextScreen(detail);
        // Every address row shows the contact's name and phone along with its address.
        AppRun.await(() -> AppRun.texts(addresses).containsAll(java.util.Arrays.asList("张伟", "13800000001",
                "河南省郑州市金水区花园路12号", "河南省洛阳市西工区中州路30号仓库")));
    }

    @Test
    public void buyAgainAfterAMergedBalancePaymentPutsEveryOrdersLinesInTheCart() throws Exception {
        MainActivity main = app.main("13800000001");
        ListView cart = main.findViewById(R.id.listTreeView);
        AppRun.await(() -> cart.getAdapter() != null && cart.getAdapter().getCount() > 0);
        // rows: 0 shop 1, 1 boiler, 2 radiator (two specifications), 3 shop 2, 4 tap, 5 basin tap
        for (int row : new int[]{2, 4}) {
            // Rows 2 and 4 are the radiator and the tap; their prices, 1120 and 798, give the
            // ¥1918.00 total awaited below.
            cart.getAdapter().getView(row, null, cart).findViewById(R.id.checkBox).performClick();
            AppRun.idle();
        }
        // Ticking marks cart rows 801 and 803 as selected in the store.
        AppRun.await(() -> app.server.store.find("cart", "rec_id", "801").getIntValue("selected") == 1
                && app.server.store.find("cart", "rec_id", "803").getIntValue("selected") == 1
                && "¥1918.00".equals(((android.widget.TextView) main.findViewById(R.id.tv_AllMoney)).getText().toString()));
        AppRun.click(main, R.id.btn_Settlement);
        Activity confirm = app.awaitNext(main);
        ListView shops = confirm.findViewById(R.id.listTreeView);
        AppRun.await(() -> AppRun.texts(confirm).contains("厨房抽拉水龙头"));
        // rows: 0 shop 1, 1 radiator, 2-3 its specifications, 4 shop 2, 5 tap; each shop's guarantee answered no
        for (int row : new int[]{1, 5}) {
            // Rows 1 and 5 are each shop's first goods row, whose guarantee question is answered
            // no.
            shops.getAdapter().getView(row, null, shops).findViewById(R.id.checkNo_ll).performClick();
            AppRun.idle();
        }
        AppRun.click(confirm, R.id.commit_order);
        // The commit shows the pay-way popup; there was none before, so any popup ends the wait.
        AppRun.await(() -> shadowOf(confirm.getApplication()).getLatestPopupWindow() != null);
        payWith("余额支付");
        enterPassword(awaitPayDialog(), "123456");
        Activity receipt = app.awaitNext(confirm);
        assertTrue(receipt instanceof OrderPayGoneActivity);
        // radiator 1120 and freight 30 (three pieces), tap 798 and freight 18 (two pieces)
        assertTrue(AppRun.texts(receipt).contains("余额支付:¥1966.00"));
        // The two orders are paid together: 1120 + 30 + 798 + 18 = 1966.00, and 5000.00 - 1966.00
        // leaves 3034.00.
        assertEquals("3034.00", user("1").getString("balance"));
        // Paid cart lines are removed from the store.
        assertTrue(app.server.store.find("cart", "goods_id", "4") == null && app.server.store.find("cart", "goods_id", "8") == null);

        // again_payment puts the lines of both orders back into the cart.
        AppRun.click(receipt, R.id.again_payment);
        Activity again = app.awaitNext(receipt);
        assertTrue(again instanceof NewShopCarActivity);
        // both orders' lines come back ticked: 1120 + 798
        AppRun.await(() -> AppRun.texts(again).containsAll(java.util.Arrays.asList("钢制暖气片 600型", "￥1918.00")));
        // Each line comes back with its quantity, including the radiator's 10片 specification and
        // the tap, both at 2.
        assertEquals(2, app.server.store.find("cart", "attr_name", "10片").getIntValue("number"));
        assertEquals(2, app.server.store.find("cart", "goods_id", "8").getIntValue("number"));
    }
}
