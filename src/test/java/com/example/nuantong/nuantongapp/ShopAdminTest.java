/*
 * Drives the app's seller screens end to end under Robolectric, backed by an AppRun harness whose
 * server keeps its data in a store of named JSON lists and records the requests it receives. Each
 * test signs a user in by phone number, moves through screens with AppRun's click, next and
 * awaitNext, and then checks both the text on screen and the rows in the store, so the visible
 * outcome and the saved outcome are verified together. Private helpers cover the repeated steps:
 * tapping a list row once it has loaded, reaching the latest popup or dialog, typing the payment
 * password, paying for an offer, searching for a shop, and finding an order in the expandable
 * order lists. Each test builds its own AppRun in setUp and stops it in tearDown.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ui.activity.MessageActivity;
import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;

import garneTix.ShopDecorationActivity;
import garneTix.allorder.AllorderActivity;
import garneTix.allorder.orderAdapter.NewOrderBean;
import garneTix.balance.AllAccountactivity;
import garneTix.balance.BankCardTiXianActivity;
import garneTix.balance.ShopAccountActivity;
import garneTix.ShopDueToRemindActivity;
import garneTix.openShop.OpenPaySuccessActivity;
import garneTix.sellerClass.MarketIingContentActivity;
import garneTix.sellerClass.MarketingListItemActivity;
import garneTix.sellerClass.MarketingListproActivity;
import garneTix.sellerClass.onlineService.OnelineServiceActivity;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import shopHome.ShopHomePageActivity;

/**
 * Renewal, marketing and the online-service add-on, shop orders and shipping, the shop account and
 * withdrawal, and statistics, from sign-in through the "my" tab or a shop's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAdminTest {
    /**
     * Harness for the current test; assertions read its server's store rows and request log
     * directly instead of going through the UI.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        // Rebuilt before every test, so purchases, shipments and withdrawals made by one test are
        // made on a different AppRun from the next test's.
        app = new AppRun();
    }

    @After
    public void tearDown() {
        // Stopped after every test, including failed ones, because JUnit always runs @After
        // methods.
        app.stop();
    }

    private static View popup() {
        // Robolectric's application shadow tracks the most recently shown PopupWindow; the
        // payment-method list and the bank-card list both appear in popups, which is why the tests
        // reach them through here.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    private static JSONObject find(AppRun app, String list, String key, String value) {
        // Looks up the row in the named store list whose key field equals value; the tests treat a
        // null result as "no such row", as in the check that no service order exists before the
        // terms are accepted.
        return app.server.store.find(list, key, value);
    }

    /** Taps the list row at position once the list holds at least count rows. */
    private static void pick(AdapterView<?> list, int count, int position) {
        // The adapter can be missing or short while the server reply is still on its way, so
        // clicking earlier could target a row that doesn't exist yet; count is the minimum number
        // of rows the caller expects.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
        // A null view is passed and position doubles as the row id, so the click depends only on
        // the list's OnItemClickListener and not on a row view being laid out.
        list.performItemClick(null, position, position);
        AppRun.idle();
    }

    /** Types the six digits into the payment-password dialog and taps its pay button. */
    private static void payPassword(Dialog pay, String digits) {
        ((EditText) ((ViewGroup) pay.findViewById(R.id.ppe_pwd_order)).getChildAt(0)).setText(digits);
        // The password field is a ViewGroup whose first child is the EditText, so all six digits
        // are set in one step before pay is tapped; the same dialog can be filled again, which the
        // withdrawal test does after a wrong password.
        pay.findViewById(R.id.payment).performClick();
        AppRun.idle();
    }

    private static Dialog awaitDialog() {
        // Checking isShowing as well as non-null is needed because an earlier dialog that has been
        // dismissed can still be the latest one Robolectric recorded.
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** On an offer's screen: agrees, buys, picks the pay way at position (2 the balance, 3 credit coins) and pays with the right password. */
    private Activity buyWith(Activity offer, int position) throws Exception {
        ((CheckBox) offer.findViewById(R.id.check_argee)).setChecked(true);
        // This tap only succeeds if the terms box has just been checked; without it the placement
        // test shows that a toast appears and no popup opens.
        AppRun.click(offer, R.id.now_GotoIv);
        // The payment list has to hold at least four rows before a pick; the tests use position 0
        // for WeChat, 2 for the balance and 3 for credit coins.
        pick(popup().findViewById(R.id.payment_lv), 4, position);
        payPassword(awaitDialog(), "123456");
        // Returns the activity that the offer screen starts after payment, which the tests expect
        // to be the payment-success screen.
        return app.awaitNext(offer);
    }

    /** Signs in, searches the shops from the home screen for text and taps the first found; returns the search screen. */
    private Activity shopSearch(String phone, String text) throws Exception {
        MainActivity main = app.main(phone);
        AppRun.click(main, R.id.main_home);
        Activity home = app.next(main);
        AppRun.click(home, R.id.home_search);
        Activity search = app.next(home);
        ((TabLayout) search.findViewById(R.id.tab)).getTabAt(1).select();
        EditText word = search.findViewById(R.id.et_string);
        word.setText(text);
        // Only an Enter key-down is sent; the search runs on that event, and the results are then
        // awaited by pick.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Opens the first search result; the search screen is returned so a test can open the same
        // result again later.
        pick(search.findViewById(R.id.listView), 1, 0);
        return search;
    }

    @Test
    public void theOwnerOfAnExpiredShopRenewsItWithTheBalanceAndItOpensAgain() throws Exception {
        Activity search = shopSearch("13800001400", "磊鑫");
        Activity shopPage = app.next(search);
        assertTrue(shopPage instanceof ShopHomePageActivity);
        // The reminder is started by the shop page itself rather than by a tap, so it is awaited
        // instead of asserted at once.
        Activity remind = app.awaitNext(shopPage);
        assertTrue(remind instanceof ShopDueToRemindActivity);
        assertTrue(AppRun.texts(remind).contains("开通时间: 至2026年10月01日"));

        AppRun.click(remind, R.id.shop_NowCz);
        Activity styles = app.next(remind);
        assertTrue(styles instanceof ShopDecorationActivity);
        AdapterView<?> grid = styles.findViewById(R.id.shopDegv);
        AppRun.await(() -> AppRun.texts(styles).contains("简约商务风格") && AppRun.texts(styles).contains("暖橙节日风格"));
        // Tapping price_rl reverses the order of the two styles and tapping zonghe_sequen restores
        // it; each check compares the index of the two names in the screen's text.
        AppRun.click(styles, R.id.price_rl);
        AppRun.await(() -> AppRun.texts(styles).indexOf("暖橙节日风格") < AppRun.texts(styles).indexOf("简约商务风格"));
        AppRun.click(styles, R.id.zonghe_sequen);
        AppRun.await(() -> AppRun.texts(styles).indexOf("简约商务风格") < AppRun.texts(styles).indexOf("暖橙节日风格"));
        // Both styles must be listed before position 0, which is the business style once the
        // default order is back, is opened.
        pick(grid, 2, 0);
        Activity offer = app.next(styles);
        assertTrue(offer instanceof MarketIingContentActivity);
        AppRun.await(() -> AppRun.texts(offer).contains("简约商务风格") && AppRun.texts(offer).contains("980.00"));
        assertTrue(AppRun.texts(offer).contains("/1年"));

        // Position 2 pays from the balance, so the success screen must name the balance payment
        // and the user's stored balance must drop to 5020.00 after the 980.00 charge.
        Activity done = buyWith(offer, 2);
        assertTrue(done instanceof OpenPaySuccessActivity);
        assertTrue(AppRun.texts(done).contains("¥980.00"));
        assertTrue(AppRun.texts(done).contains("余额支付"));
        assertEquals("5020.00", find(app, "users", "user_id", "1400").getString("balance"));
        // The shop and its placement 1401 both get an end_time exactly one year from today,
        // written as an ISO date such as 2030-03-15 from 2029-03-15.
        String renewed = LocalDate.now().plusYears(1).toString();
        assertEquals(renewed, find(app, "shops", "shop_id", "1400").getString("end_time"));
        assertEquals(renewed, find(app, "placements", "offer_id", "1401").getString("end_time"));

        ((AdapterView<?>) search.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Opening the same search result a second time checks that the renewal took effect.
        Activity reopened = app.next(search);
        AppRun.await(() -> AppRun.texts(reopened).contains("磊鑫地暖专营店"));
        // No activity is started from the reopened shop page, meaning the expiry reminder no
        // longer shows after the renewal.
        assertEquals(null, shadowOf(reopened).getNextStartedActivity());
        assertFalse(reopened.isFinishing());
    }

    @Test
    public void aSellerBuysAPlacementWithTheBalanceAfterAgreeingToTheTerms() throws Exception {
        Activity kinds = app.myEntry("13800000004", R.id.my_marketing);
        assertTrue(kinds instanceof MarketingListproActivity);
        // Opens the list of featured-merchant placements, the category whose title is checked on
        // the next screen.
        AppRun.click(kinds, R.id.ptimization_shangjiall);
        Activity list = app.next(kinds);
        assertTrue(list instanceof MarketingListItemActivity);
        assertTrue(AppRun.texts(list).contains("优选商家"));
        ListView offers = list.findViewById(R.id.listView);
        AppRun.await(() -> AppRun.texts(list).contains("首页优选商家位") && AppRun.texts(list).contains("分类页优选商家位"));
        pick(offers, 2, 0);
        Activity offer = app.next(list);
        AppRun.await(() -> AppRun.texts(offer).contains("首页优选商家位") && AppRun.texts(offer).contains("3个月"));
        // open_ll stays hidden for a placement offer; the online-service screen hides its own time
        // row in the same way.
        assertEquals(View.GONE, offer.findViewById(R.id.open_ll).getVisibility());

        // Buying before the terms box is checked must give a toast, show no payment popup and
        // leave no service_orders row for offer 1403.
        AppRun.click(offer, R.id.now_GotoIv);
        assertEquals("请勾选服务协议,方可购买", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(null, find(app, "service_orders", "offer_id", "1403"));

        Activity done = buyWith(offer, 2);
        assertTrue(done instanceof OpenPaySuccessActivity);
        assertTrue(AppRun.texts(done).contains("¥300.00"));
        // Paying 300.00 from the balance leaves user 4 with 7700.00, so the balance before the
        // purchase was 8000.00.
        assertEquals("7700.00", find(app, "users", "user_id", "4").getString("balance"));
        JSONObject placement = find(app, "placements", "offer_id", "1403");
        // The placement is bound to shop 1, the shop of the seller who signed in with this phone
        // number.
        assertEquals("1", placement.getString("shop_id"));
        assertEquals(LocalDate.now().plusMonths(1).toString(), placement.getString("end_time"));
    }

    @Test
    public void aPullUpBeforeTheFirstOffersArriveStillShowsThem() throws Exception {
        Activity kinds = app.myEntry("13800000004", R.id.my_marketing);
        AppRun.click(kinds, R.id.ptimization_shangjiall);
        Activity list;
        // The stand-in answers the first page only after the pull-up and its delay have passed.
        synchronized (app.server.store) {
            // The list screen is opened while the store's monitor is held, so its first page
            // request is sent while the pull-up below is still in progress.
            list = app.next(kinds);
            View pull = list.findViewById(R.id.smartRefreshLayout);
            // Touch down at y 400 and release at y 100 is a 300-pixel upward drag, which is the
            // pull-up that asks the refresh layout for more offers.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
            // Advances the looper clock by 1000 ms so any delay the list applies after the pull-up
            // runs out before the lock is released.
            AppRun.pass(1000);
        }
        // Both offers of the first page must still be shown after the early pull-up, which means
        // that pull-up did not replace or clear the first page.
        AppRun.await(() -> AppRun.texts(list).contains("首页优选商家位") && AppRun.texts(list).contains("分类页优选商家位"));
    }

    @Test
    public void aSecondPullUpWhileAPageIsLoadingAsksForNoFurtherPage() throws Exception {
        // An existing featured-merchant offer (kind 2) is reused as a template; adding the same
        // object 25 more times is enough to fill more than two pages of ten.
        JSONObject offer = find(app, "ad_offers", "kind", "2");
        for (int i = 0; i < 25; i++) { // three pages of 优选商家 offers
            app.server.store.list("ad_offers").add(offer);
        }
        Activity kinds = app.myEntry("13800000004", R.id.my_marketing);
        AppRun.click(kinds, R.id.ptimization_shangjiall);
        Activity list = app.next(kinds);
        ListView offers = list.findViewById(R.id.listView);
        // The first page holds exactly ten rows, which sets the page size the later counts rely
        // on.
        AppRun.await(() -> offers.getAdapter() != null && offers.getAdapter().getCount() == 10);
        // Selecting row 9 shows the end of page 1, which the load-more gesture needs before it
        // will request page 2.
        offers.setSelection(9); // scrolled to the end of page 1
        AppRun.idle();
        View pull = list.findViewById(R.id.smartRefreshLayout);
        // The stand-in answers page 2 only after both pull-ups and their delays have passed.
        synchronized (app.server.store) {
            // Both pull-ups happen while the lock is held, so the second one arrives while page 2
            // is still loading.
            for (int i = 0; i < 2; i++) {
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
                AppRun.pass(1000);
            }
        }
        AppRun.await(() -> offers.getAdapter().getCount() >= 20);
        // Exactly two advertls requests are expected: one for page 1 and one for page 2. A third
        // would mean the second pull-up asked for page 3 as well.
        assertEquals(2, app.server.requests.stream().filter("goods.php:advertls"::equals).count());
        // Twenty rows means page 2 was added once; thirty would mean an extra page was loaded or
        // page 2 was added twice.
        assertEquals(20, offers.getAdapter().getCount());
    }

    @Test
    public void theOwnerOfAnotherShopPaysAPlacementWithCreditCoins() throws Exception {
        Activity kinds = app.myEntry("13800000005", R.id.my_marketing);
        AppRun.click(kinds, R.id.ptimization_shangjiall);
        Activity list = app.next(kinds);
        // Position 1 is the second offer, the category-page placement, offer 1404.
        pick(list.findViewById(R.id.listView), 2, 1);
        Activity offer = app.next(list);
        AppRun.await(() -> AppRun.texts(offer).contains("分类页优选商家位"));
        // Position 3 pays with credit coins; the owner's balance must come out as 3000.00 and the
        // coins as 300.00, and the placement must belong to this owner's shop 2.
        Activity done = buyWith(offer, 3);
        assertTrue(done instanceof OpenPaySuccessActivity);
        assertTrue(AppRun.texts(done).contains("信用币支付"));
        JSONObject owner = find(app, "users", "user_id", "5");
        assertEquals("300.00", owner.getString("coins"));
        assertEquals("3000.00", owner.getString("balance"));
        assertEquals("2", find(app, "placements", "offer_id", "1404").getString("shop_id"));
    }

    @Test
    public void theOnlineServiceAddOnPaidByWeChatReachesItsReceipt() throws Exception {
        Activity service = app.myEntry("13800000004", R.id.my_online_service);
        assertTrue(service instanceof OnelineServiceActivity);
        // The service total is shown only after the price arrives, so the yearly price line is
        // checked once the total is on screen.
        AppRun.await(() -> AppRun.texts(service).contains("合计：¥600.00"));
        assertTrue(AppRun.texts(service).contains("600.00元/年"));
        assertEquals(View.GONE, service.findViewById(R.id.timeRl).getVisibility());
        ((CheckBox) service.findViewById(R.id.service_check)).setChecked(true);
        // open is the buy button of this screen, and the agreement box is ticked just before it,
        // as on the placement offers.
        AppRun.click(service, R.id.open);
        // The device has WeChat (what the test stands in for).
        AppRun.weChatInstalled(service);
        // Position 0 of the payment list is WeChat pay.
        pick(popup().findViewById(R.id.payment_lv), 4, 0);
        Activity entry = app.awaitNext(service);
        assertTrue(entry instanceof WXPayEntryActivity);
        // paidByWeChat completes the payment from the entry screen and returns the screen that
        // follows it.
        Activity done = app.paidByWeChat(entry);
        assertTrue(done instanceof OpenPaySuccessActivity);
        assertTrue(AppRun.texts(done).contains("¥600.00"));
        assertTrue(AppRun.texts(done).contains("微信支付"));
        // The service screen finishes once the payment goes through, so going back doesn't return
        // to a purchase that is already paid.
        assertTrue(service.isFinishing());
        // The stored balance is still 8000.00, the sum the placement test starts from (7700.00 +
        // 300.00), because WeChat paid the 600.00 and not the balance.
        assertEquals("8000.00", find(app, "users", "user_id", "4").getString("balance"));
    }

    /** Opens tab index of the order pages and returns its page once shown. */
    private static Fragment page(Activity a, int index) {
        ((TabLayout) a.findViewById(R.id.order_tabs)).getTabAt(index).select();
        // Lets the ViewPager switch to the selected tab and create its page before the page's view
        // is looked up.
        AppRun.idle();
        ViewPager pager = a.findViewById(R.id.order_pager);
        // Gets the tab's fragment from the pager adapter at the same index as the tab, then waits
        // until that fragment has a view, which only exists once it is attached and created.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        AppRun.await(() -> f.getView() != null);
        return f;
    }

    /** Waits until a page lists the order. */
    private static void awaitListed(Fragment page, String oid) {
        // The expandable list is looked up once, but its adapter is read on every poll because it
        // can still be null while the orders are loading.
        ExpandableListView list = page.getView().findViewById(R.id.order_expandableListView);
        AppRun.await(() -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
                // Each group is one order; its id is compared with oid, so the wait ends as soon
                // as any group holds that order.
                if (oid.equals(((NewOrderBean.OrderBean) adapter.getGroup(i)).getId())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The last goods row of a listed order, which carries its totals and action buttons. */
    private static View footer(Fragment page, String oid) {
        awaitListed(page, oid);
        ExpandableListView list = page.getView().findViewById(R.id.order_expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (oid.equals(((NewOrderBean.OrderBean) adapter.getGroup(i)).getId())) {
                // The last child of the group is built with isLastChild true and no view to
                // recycle, so a new row is made showing the order's totals and buttons; the child
                // count must be at least one.
                return adapter.getChildView(i, adapter.getChildrenCount(i) - 1, true, null, list);
            }
        }
        // Reached only if the order was listed during awaitListed and later dropped from the list.
        throw new AssertionError("order " + oid + " not listed");
    }

    @Test
    public void theSellerShipsAPaidOrderAndTheBuyerAwaitsIt() throws Exception {
        Activity orders = app.myEntry("13800000004", R.id.my_shop_orders);
        assertTrue(orders instanceof AllorderActivity);
        // Tab 0 lists every order of the shop, so orders 1401 and 1400 must both appear there
        // before the to-ship tab is checked.
        Fragment all = page(orders, 0);
        awaitListed(all, "1401");
        awaitListed(all, "1400");
        // Tab 2 holds the orders still to be shipped; order 1400 is in status 2, so it is listed
        // there.
        Fragment toShip = page(orders, 2);
        View row = footer(toShip, "1400");
        assertTrue(AppRun.texts(orders).contains("待发货"));
        // iv_oneStatus is the ship button on the order's footer row; it is visible only for orders
        // that can be shipped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_oneStatus).getVisibility());
        row.findViewById(R.id.iv_oneStatus).performClick();
        Dialog form = awaitDialog();
        // Confirming an empty shipping form must give a toast and leave the stored status at 2;
        // nothing is sent until the logistics company is filled in.
        form.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请填写物流公司", ShadowToast.getTextOfLatestToast());
        assertEquals(2, find(app, "orders", "order_id", "1400").getIntValue("ord_status"));

        ((EditText) form.findViewById(R.id.Logistics_companyEt)).setText("顺丰速运");
        ((EditText) form.findViewById(R.id.Logistics_singlenumberEt)).setText("SF1400000001");
        ((EditText) form.findViewById(R.id.Logistics_callEt)).setText("95338");
        form.findViewById(R.id.confirm_tv).performClick();
        // Status 3 means shipped; it is awaited because the form submits through the server.
        AppRun.await(() -> find(app, "orders", "order_id", "1400").getIntValue("ord_status") == 3);
        JSONObject shipped = find(app, "orders", "order_id", "1400");
        // The company, tracking number and phone entered in the form must be stored in the order's
        // three logistics fields.
        assertEquals("顺丰速运 SF1400000001 95338", shipped.getString("logistics_name") + " " + shipped.getString("logistics_sn")
                + " " + shipped.getString("logistics_mobile"));
        // order_ll is awaited on the to-ship page after shipping, and this page is refreshed from
        // the stored orders.
        AppRun.await(() -> toShip.getView().findViewById(R.id.order_ll).getVisibility() == View.VISIBLE);

        // The buyer signs in on the same device: the seller signs out first.
        AppRun.signOut();
        MainActivity buyer = app.main("13800000001");
        AppRun.click(buyer, R.id.main_my);
        AppRun.click(buyer, R.id.my_orders);
        Activity mine = app.next(buyer);
        // Tab 3 of the buyer's own orders holds orders waiting to be received, where the shipped
        // order 1400 must now be listed.
        awaitListed(page(mine, 3), "1400");
    }

    @Test
    public void aWithdrawalNeedsTheRightPasswordAndASumWithinTheTakings() throws Exception {
        Activity account = app.myEntry("13800000004", R.id.my_shop_account);
        assertTrue(account instanceof AllAccountactivity);
        // The total of 3980.0 is the 3560.0 available plus 420.0 that cannot be withdrawn; only
        // the 3560.0 is shown as the balance on the withdrawal screen.
        AppRun.await(() -> AppRun.texts(account).contains("3980.0"));
        assertTrue(AppRun.texts(account).contains("3560.0"));
        assertTrue(AppRun.texts(account).contains("420.0"));
        AppRun.click(account, R.id.textView_tixian);
        Activity take = app.next(account);
        assertTrue(take instanceof ShopAccountActivity);
        AppRun.await(() -> AppRun.texts(take).contains("中国工商银行(5678)"));
        assertTrue(AppRun.texts(take).contains("账户余额¥3560.0，"));

        // 5000 is more than the 3560.0 available, so the over-limit warning shows at once and
        // tapping withdraw gives a toast without opening anything.
        AppRun.type(take, R.id.tixian_edittext, "5000");
        assertEquals(View.VISIBLE, take.findViewById(R.id.chaoguo_tv).getVisibility());
        AppRun.click(take, R.id.tixian_imageview);
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());

        // a sum with two decimals can still have its whole part edited
        AppRun.type(take, R.id.tixian_edittext, "100.00");
        ((android.widget.EditText) take.findViewById(R.id.tixian_edittext)).getText().insert(1, "0");
        // The fee for 1000.00 at 0.6% is 1000 × 0.006 = 6.0.
        assertTrue(AppRun.texts(take).contains("提现手续费6.0元(0.6%)"));
        AppRun.click(take, R.id.tixian_imageview);
        // The bank-card popup must list at least one card; the first one, ending in 5678, is used.
        pick(popup().findViewById(R.id.bankCard_lv), 1, 0);
        Dialog pay = awaitDialog();
        // A wrong password must give a toast while leaving shop 1's amount at 3560.00 and adding
        // no withdrawal row.
        payPassword(pay, "654321");
        AppRun.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3560.00", find(app, "shop_accounts", "shop_id", "1").getString("shop_amount"));
        assertTrue(app.server.store.list("withdrawals").isEmpty());

        // The same dialog is reused with the right password, which leads on to the receipt.
        payPassword(pay, "123456");
        Activity receipt = app.awaitNext(take);
        assertTrue(receipt instanceof BankCardTiXianActivity);
        assertTrue(AppRun.texts(receipt).contains("¥ 1000.0"));
        // 994.0 is the 1000.0 asked for less the 6.0 fee; the stored shop amount drops by the full
        // 1000.00 to 2560.00.
        assertTrue(AppRun.texts(receipt).contains("¥ 994.0"));
        assertTrue(AppRun.texts(receipt).contains("6222  0200  1234  5678"));
        assertEquals("2560.00", find(app, "shop_accounts", "shop_id", "1").getString("shop_amount"));
        // The withdrawal row stores the chosen card's id, 1400.
        assertEquals("1400", find(app, "withdrawals", "shop_id", "1").getString("card_id"));
    }

    @Test
    public void statisticsShowTheSumsOfTheShopsOrders() throws Exception {
        Activity stats = app.myEntry("13800000004", R.id.my_statistics);
        assertTrue(stats instanceof MessageActivity);
        assertTrue(AppRun.texts(stats).contains("数据统计"));
        // The expected figures are worked out from the store, not fixed: shop 1's orders whose
        // add_time starts with today's ISO date.
        String today = LocalDate.now().toString();
        int orders = 0;
        BigDecimal paid = BigDecimal.ZERO;
        for (Object o : app.server.store.list("orders")) {
            JSONObject order = (JSONObject) o;
            if ("1".equals(order.getString("shop_id")) && order.getString("add_time").startsWith(today)) {
                orders++;
                int state = order.getIntValue("ord_status");
                // Only statuses 2 to 4 count toward the paid sum; for example, orders of 100.00 in
                // status 2 and 50.00 in status 1 count as two orders but only 100.00 paid.
                paid = state >= 2 && state <= 4 ? paid.add(new BigDecimal(order.getString("order_amount"))) : paid;
            }
        }
        String count = String.valueOf(orders);
        // setScale(2) with no rounding mode pads to two decimals, so 100 becomes "100.00"; it
        // would throw if an amount had more than two decimal places.
        String sum = paid.setScale(2).toPlainString();
        GridView grid = stats.findViewById(R.id.custom_gv);
        // Cell 4 holds the order amount and cell 3 the order count; waiting for cell 4 to match
        // the sum shows the statistics have loaded.
        AppRun.await(() -> sum.equals(cell(grid, 4, R.id.item_num_tv)));
        assertTrue(AppRun.texts(stats).contains("万家暖通旗舰店"));
        assertEquals("订单数", cell(grid, 3, R.id.item_title_tv));
        assertEquals(count, cell(grid, 3, R.id.item_num_tv));
        assertEquals("订单金额", cell(grid, 4, R.id.item_title_tv));
        float plotted = 0;
        // The y values of the chart's first line are added up; their total, cast to int, must
        // equal today's order count, so each point is the number of orders in one time slot.
        for (PointValue p : ((LineChartView) stats.findViewById(R.id.line_chart)).getLineChartData().getLines().get(0).getValues()) {
            plotted += p.getY();
        }
        assertEquals(orders, (int) plotted);
    }

    @Test
    public void statisticsKeepTheirTabOnRotation() throws Exception {
        MainActivity main = app.main("13800000004");
        AppRun.click(main, R.id.main_my);
        AppRun.click(main, R.id.my_statistics);
        // The activity is built through a controller from the intent that the my tab started, so
        // it can be recreated as on a rotation.
        ActivityController<MessageActivity> stats = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppRun.await(() -> "订单数".equals(cell(stats.get().findViewById(R.id.custom_gv), 3, R.id.item_title_tv)));
        // recreate destroys the activity and builds a new one with its saved state, so a new grid
        // is looked up afterwards.
        stats.recreate();
        GridView grid = stats.get().findViewById(R.id.custom_gv);
        AppRun.await(() -> grid.getVisibility() == View.VISIBLE && "订单数".equals(cell(grid, 3, R.id.item_title_tv)));
    }

    @Test
    public void aUserWithoutAShopSeesTheFiguresOfAnEmptyShop() throws Exception {
        // This user has no shop, yet the account screen must still open and show zero balances.
        Activity account = app.myEntry("13800000900", R.id.my_shop_account);
        AppRun.await(() -> "0.0".equals(((android.widget.TextView) account.findViewById(R.id.all_balanceTv)).getText().toString()));
        assertEquals("0.0", ((android.widget.TextView) account.findViewById(R.id.Freeze_the_balanceTv)).getText().toString());
        AppRun.click(account, R.id.textView_tixian);
        // With nothing to withdraw, tapping withdraw gives a toast and starts no screen.
        assertEquals("您的金额不支持提现", ShadowToast.getTextOfLatestToast());
        assertEquals(null, app.next(account));
        assertTrue(app.server.store.list("withdrawals").isEmpty());
        // The shop_accounts list still has four rows, so opening the account screen created no
        // account for the user without a shop.
        assertEquals(4, app.server.store.list("shop_accounts").size());

        AppRun.signOut();
        Activity stats = app.myEntry("13800000900", R.id.my_statistics);
        GridView grid = stats.findViewById(R.id.custom_gv);
        // Cell 4 holds the amount, shown as 0.00, while every other figure is a plain 0.
        AppRun.await(() -> "0.00".equals(cell(grid, 4, R.id.item_num_tv)));
        for (int i : new int[] {0, 1, 2, 3, 5}) {
            assertEquals("0", cell(grid, i, R.id.item_num_tv));
        }
        // the tab's title as for any shop, no shop name, and the place of 0.00 takings behind shop 1's paid orders of today
        assertEquals("订单数", ((android.widget.TextView) stats.findViewById(R.id.title_name_tv)).getText().toString());
        assertEquals("", ((android.widget.TextView) stats.findViewById(R.id.shop_name_tv)).getText().toString());
        assertEquals("2名", ((android.widget.TextView) stats.findViewById(R.id.people_num_tv)).getText().toString());
    }

    private static String cell(GridView grid, int position, int id) {
        // Asks the adapter for a fresh view at the position instead of reading the grid's
        // children, so the value can be read even if the grid has not laid out that cell.
        return ((android.widget.TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
    }

    @Test
    public void aBuyersVisitsToTheShopPageRaiseItsVisitorsOnceAndItsViewsEachTime() throws Exception {
        Activity search = shopSearch("13800000001", "万家");
        Activity shop = app.next(search);
        // A goods name on the page shows the shop page has loaded its goods.
        AppRun.await(() -> AppRun.texts(shop).contains("威能壁挂炉 24kW"));
        // its service chat, once the shop's info has come: the buyer's own chat account talks to the owner's
        AppRun.await(() -> AppRun.texts(shop).contains("万家暖通旗舰店"));
        // Tapping the service icon starts the chat; the wait above ensures the shop's information
        // is there before it.
        AppRun.click(shop, R.id.customer_serviceiv);
        android.content.Intent[] chat = new android.content.Intent[1];
        // A one-element array holds the intent because a lambda can only capture effectively final
        // locals; the wait ends when the shop page starts its next activity.
        AppRun.await(() -> (chat[0] = shadowOf(shop).getNextStartedActivity()) != null);
        // Resolving the intent through the package manager gives the class name of the started
        // activity even if the intent does not name a class.
        assertEquals(com.example.nuantong.nuantongapp.chatOnline.ChatActivity.class.getName(),
                AppRun.context().getPackageManager().resolveActivity(chat[0], 0).activityInfo.name);

        // the same buyer opens the page a second time
        pick(search.findViewById(R.id.listView), 1, 0);
        Activity again = app.next(search);
        AppRun.await(() -> AppRun.texts(again).contains("威能壁挂炉 24kW"));

        // The seller signs in on the same device (the buyer signs out first): today's 18 visitors and 64 views,
        // one visitor more and a view for each opening.
        AppRun.signOut();
        Activity stats = app.myEntry("13800000004", R.id.my_statistics);
        GridView grid = stats.findViewById(R.id.custom_gv);
        // Cell 5 holds the view count and cell 2 the visitor count.
        AppRun.await(() -> "66".equals(cell(grid, 5, R.id.item_num_tv)));
        assertEquals("19", cell(grid, 2, R.id.item_num_tv));
    }

    /** Taps the first goods row of a listed order, which opens its detail. */
    private Activity openDetail(Activity host, Fragment page, String oid) throws Exception {
        awaitListed(page, oid);
        ExpandableListView list = page.getView().findViewById(R.id.order_expandableListView);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (oid.equals(((NewOrderBean.OrderBean) list.getExpandableListAdapter().getGroup(i)).getId())) {
                // The flat list position of child 0 in group i is its first goods row; clicking
                // there opens the order's detail.
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(i, 0)), 0);
            }
        }
        Activity detail = app.next(host);
        // The detail screen of an order is the same activity type for the seller's and the buyer's
        // lists.
        assertTrue(detail instanceof syteNo.NewOrderContentActivity);
        return detail;
    }

    @Test
    public void theSellerShipsFromTheOrderDetailAndTheBuyerSeesTheShipment() throws Exception {
        Activity orders = app.myEntry("13800000004", R.id.my_shop_orders);
        Activity detail = openDetail(orders, page(orders, 2), "1400");
        // The confirm-shipment label shows only while the order can be shipped, so its presence
        // marks a paid, unshipped order.
        AppRun.await(() -> AppRun.texts(detail).contains("确认发货"));
        // The order number is shown after two spaces and must match the stored order_sn.
        assertTrue(AppRun.texts(detail).contains("订单编号:  " + find(app, "orders", "order_id", "1400").getString("order_sn")));
        // On this screen, tapping delete_rl opens the same logistics form as the ship button in
        // the list.
        AppRun.click(detail, R.id.delete_rl);
        Dialog form = awaitDialog();
        ((EditText) form.findViewById(R.id.Logistics_companyEt)).setText("中通快递");
        ((EditText) form.findViewById(R.id.Logistics_singlenumberEt)).setText("ZT7800012345");
        ((EditText) form.findViewById(R.id.Logistics_callEt)).setText("95311");
        form.findViewById(R.id.confirm_tv).performClick();
        // The confirm-shipment label disappears once the shipment is saved.
        AppRun.await(() -> !AppRun.texts(detail).contains("确认发货"));
        JSONObject shipped = find(app, "orders", "order_id", "1400");
        assertEquals(3, shipped.getIntValue("ord_status"));
        assertEquals("中通快递 ZT7800012345 95311", shipped.getString("logistics_name") + " " + shipped.getString("logistics_sn")
                + " " + shipped.getString("logistics_mobile"));
        // The detail asked for the phone permission as it showed; the request stays unanswered.
        shadowOf(detail).clearNextStartedActivities();

        // The buyer signs in on the same device: the seller signs out first.
        AppRun.signOut();
        MainActivity buyer = app.main("13800000001");
        // main_order opens the buyer's order tabs in the main screen itself, so the order pages
        // are found there and not in a new activity.
        AppRun.click(buyer, R.id.main_order);
        Activity mine = openDetail(buyer, page(buyer, 3), "1400");
        // The buyer's detail shows the company, tracking number and phone that the seller entered.
        AppRun.await(() -> AppRun.texts(mine).contains("物流公司 : 中通快递"));
        assertTrue(AppRun.texts(mine).contains("物流单号 : ZT7800012345"));
        assertTrue(AppRun.texts(mine).contains("物流电话 : 95311"));
    }
}
