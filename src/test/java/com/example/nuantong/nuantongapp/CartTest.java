package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import elleVik.makeSureOrderActivity.MakeOrderActivity;
import garneTix.OkBuyActivity;

/** Jobs 10 (purchase list), 11 (older cart), 12 and 13 (confirm and submit) and 17 (shipping addresses). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private JSONObject line(String recId) {
        return app.server.store.find("cart", "rec_id", recId);
    }

    /** The purchase-list tab after sign-in, once its rows are shown. */
    private MainActivity cartTab() throws Exception {
        MainActivity main = app.main("13800000001");
        ListView tree = main.findViewById(R.id.listTreeView);
        AppRun.await(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
        return main;
    }

    /** Row position of a list as the list builds it. */
    private static View row(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        AppRun.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void purchaseListTicksEditsDeletesAndSettlesIntoOrdersPerShop() throws Exception {
        MainActivity main = cartTab();
        assertTrue(AppRun.texts(main).containsAll(java.util.Arrays.asList("万家暖通旗舰店", "威能壁挂炉 24kW", "钢制暖气片 600型", "共2种3件", "恒温卫浴专营店")));
        // rows: 0 shop 1, 1 boiler, 2 radiator (two specifications), 3 shop 2, 4 tap, 5 basin tap
        tap(row(main, R.id.listTreeView, 1), R.id.checkBox);
        tap(row(main, R.id.listTreeView, 4), R.id.checkBox);
        assertEquals("¥7598.00", text(main, R.id.tv_AllMoney));
        AppRun.await(() -> line("800").getIntValue("selected") == 1 && line("803").getIntValue("selected") == 1);

        tap(row(main, R.id.listTreeView, 4), R.id.tv_Add);
        assertEquals("¥7997.00", text(main, R.id.tv_AllMoney));
        AppRun.await(() -> line("803").getIntValue("number") == 3);

        tap(row(main, R.id.listTreeView, 5), R.id.delete_group);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> line("804") == null);

        AppRun.click(main, R.id.btn_Settlement);
        Activity confirm = app.awaitNext(main);
        assertTrue(confirm instanceof MakeOrderActivity);
        AppRun.await(() -> AppRun.texts(confirm).contains("恒温卫浴专营店"));
        assertEquals("¥7997.0", text(confirm, R.id.zongjia_tv));
        assertEquals("张伟", text(confirm, R.id.consignee_name));

        // rows: 0 shop 1, 1 boiler, 2 shop 2, 3 tap; shop 1's voucher 800 (100 off from 5000)
        tap(row(confirm, R.id.listTreeView, 1), R.id.good_vocherll);
        Activity vouchers = app.next(confirm);
        assertTrue(vouchers instanceof OkBuyActivity);
        ListView offered = vouchers.findViewById(R.id.okBuy_lv);
        AppRun.await(() -> offered.getAdapter() != null && offered.getAdapter().getCount() == 1);
        assertTrue(AppRun.texts(vouchers).contains("单笔满5000可用"));
        offered.performItemClick(null, 0, 0);
        MakeOrderActivity withVoucher = (MakeOrderActivity) app.next(vouchers);
        assertTrue(confirm.isFinishing());
        assertEquals("实付款7897.0", text(withVoucher, R.id.Real_paymentTv));

        for (int shopRow : new int[]{1, 3}) {
            View goods = row(withVoucher, R.id.listTreeView, shopRow);
            tap(goods, R.id.danbao_jiaoyi);
            tap(goods, R.id.checkNo_ll);
        }
        AppRun.click(withVoucher, R.id.commit_order);
        AppRun.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        List<JSONObject> orders = new ArrayList<>();
        for (Object o : app.server.store.list("orders")) {
            if (((JSONObject) o).getIntValue("ord_status") == 1) {
                orders.add((JSONObject) o);
            }
        }
        assertEquals(2, orders.size());
        assertEquals("1", orders.get(0).getString("shop_id"));
        assertEquals("100.00", orders.get(0).getString("voucher_amount"));
        assertEquals("6700.00", orders.get(0).getString("order_amount"));
        assertEquals("1197.00", orders.get(1).getString("order_amount"));
        assertEquals("河南省郑州市金水区花园路12号", orders.get(1).getString("address"));
        assertNull(line("800"));
        assertNull(line("803"));
        assertEquals(1, app.server.store.find("user_vouchers", "id", "800").getIntValue("used"));
        assertEquals(0, app.server.store.find("user_vouchers", "id", "801").getIntValue("used"));
    }
}
