package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.LocalDate;

import garneTix.openShop.OpenPaySuccessActivity;
import garneTix.openShop.OpenShopActivity;

/** Jobs 32 (open a shop), 33 (publish and manage goods) and 34 (freight templates), from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class SellerTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Signs in, opens the "my" tab and taps one of its entries; returns the screen it opens. */
    private Activity myEntry(String phone, int entry) throws Exception {
        MainActivity main = app.main(phone);
        AppRun.click(main, R.id.main_my);
        AppRun.click(main, entry);
        return app.next(main);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The opening screen once its packages are shown. */
    private Activity openShopScreen() throws Exception {
        Activity open = myEntry("13800000001", R.id.my_open_shop);
        assertTrue(open instanceof OpenShopActivity);
        AppRun.await(() -> AppRun.texts(open).contains("1980.00元/年"));
        return open;
    }

    /** Ticks the agreement, taps 立即开通 and picks the payment way at position in the popup. */
    private void payWith(Activity open, int position) {
        ((CheckBox) open.findViewById(R.id.check_argee)).setChecked(true);
        AppRun.click(open, R.id.Immediately_opened);
        ListView ways = latestPopup().getContentView().findViewById(R.id.payment_lv);
        AppRun.await(() -> ways.getAdapter() != null && ways.getAdapter().getCount() == 4);
        ways.performItemClick(null, position, position);
        AppRun.idle();
    }

    @Test
    public void buyerOpensAShopWithTheBalanceAndBecomesASeller() throws Exception {
        Activity open = openShopScreen();
        assertTrue(AppRun.texts(open).contains("店铺基础服务（一年）"));
        assertTrue(AppRun.texts(open).contains("合计:  ¥1980.00"));
        payWith(open, 2);
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText digits = (EditText) ((ViewGroup) pay.findViewById(R.id.ppe_pwd_order)).getChildAt(0);
        digits.setText("123456");
        pay.findViewById(R.id.payment).performClick();
        Activity done = app.awaitNext(open);
        assertTrue(done instanceof OpenPaySuccessActivity);
        assertTrue(AppRun.texts(done).contains("¥1980.00"));
        assertTrue(AppRun.texts(done).contains("余额支付"));

        JSONObject user = app.server.store.find("users", "user_id", "1");
        assertEquals("3020.00", user.getString("balance"));
        JSONObject shop = app.server.store.find("shops", "shop_id", user.getString("shop_id"));
        assertEquals("1", shop.getString("user_id"));
        assertEquals(LocalDate.now().plusMonths(12).toString(), shop.getString("end_time"));
        assertEquals(shop.getString("end_time"), app.server.store.find("services", "user_id", "1").getString("end_time"));
    }

    @Test
    public void aPaidWeChatAnswerReachesTheReceipt() throws Exception {
        Activity open = openShopScreen();
        // The device has WeChat (what the test stands in for): it supports payment and takes the request.
        Field api = OpenShopActivity.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(open, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("getWXAppSupportAPI") ? 0x28000000
                        : method.getReturnType() == boolean.class ? true : null));
        payWith(open, 0);
        Activity entry = app.awaitNext(open);
        assertTrue(entry instanceof WXPayEntryActivity);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        ((WXPayEntryActivity) entry).onResp(paid);
        Activity done = app.next(entry);
        assertTrue(done instanceof OpenPaySuccessActivity);
        assertTrue(AppRun.texts(done).contains("微信支付"));
        assertTrue(open.isFinishing());
        assertEquals("5000.00", app.server.store.find("users", "user_id", "1").getString("balance"));
    }

    @Test
    public void openingWithoutTheAgreementIsRefused() throws Exception {
        Activity open = openShopScreen();
        AppRun.click(open, R.id.Immediately_opened);
        assertEquals("请勾选服务协议,方可开通店铺", ShadowToast.getTextOfLatestToast());
        assertNull(latestPopup());
        assertTrue(app.server.store.list("service_orders").isEmpty());
        assertNull(app.server.store.find("users", "user_id", "1").getString("shop_id"));
    }
}
