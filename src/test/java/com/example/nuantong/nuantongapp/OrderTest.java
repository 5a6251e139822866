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

/** Jobs 14 (pay an order), 15 (my orders) and 16 (returns), from sign-in and the 订单 tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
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
        return app.server.store.find("orders", "order_id", id);
    }

    private JSONObject user(String id) {
        return app.server.store.find("users", "user_id", id);
    }

    /** Opens tab index of the order pages on screen a (the 订单 tab of MainActivity or AllorderActivity) and returns its page. */
    private Fragment page(Activity a, int index) {
        ((TabLayout) a.findViewById(R.id.order_tabs)).getTabAt(index).select();
        AppRun.idle();
        ViewPager pager = a.findViewById(R.id.order_pager);
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        AppRun.await(() -> f.getView() != null);
        return f;
    }

    /** Waits until the page lists the order (or, with present false, no longer lists it); returns its group position. */
    private int await(Fragment page, String oid, boolean present) {
        ExpandableListView list = page.getView().findViewById(R.id.order_expandableListView);
        int[] at = {-1};
        AppRun.await(() -> {
            at[0] = -1;
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
                if (oid.equals(((NewOrderBean.OrderBean) adapter.getGroup(i)).getId())) {
                    at[0] = i;
                }
            }
            return (at[0] >= 0) == present;
        });
        return at[0];
    }

    /** The footer row of a listed order (its last goods row), with its action buttons. */
    private View footer(Fragment page, String oid) {
        int group = await(page, oid, true);
        ExpandableListView list = page.getView().findViewById(R.id.order_expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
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
        PopupWindow popup = shadowOf(AppRun.context() instanceof android.app.Application ? (android.app.Application) AppRun.context() : null).getLatestPopupWindow();
        ListView ways = popup.getContentView().findViewById(R.id.payment_lv);
        AppRun.await(() -> ways.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        int pick = -1;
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
        EditText field = (EditText) pwd.getChildAt(0);
        field.setText(digits);
        AppRun.idle();
        dialog.findViewById(R.id.payment).performClick();
        AppRun.idle();
    }

    /** Leaves screen from by its back button and shows the screen under it again. */
    private void returnTo(Activity from, int back, Activity to) {
        AppRun.click(from, back);
        assertTrue(from.isFinishing());
        android.app.Instrumentation on = new android.app.Instrumentation();
        on.callActivityOnPause(to);
        on.callActivityOnResume(to);
        AppRun.idle();
    }

    private PayDialog awaitPayDialog() {
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        return (PayDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void unpaidOrderIsPaidWithTheBalanceAfterAWrongPassword() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_order);
        Fragment unpaid = page(main, 1);
        footer(unpaid, "900").findViewById(R.id.iv_twoStatus).performClick();
        AppRun.idle();
        List<String> ways = payWith("余额支付");
        assertTrue(ways.toString(), ways.contains("余额支付 余额5000.00"));
        PayDialog dialog = awaitPayDialog();
        assertTrue(AppRun.texts(main).size() > 0);

        enterPassword(dialog, "654321");
        AppRun.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5000.00", user("1").getString("balance"));
        assertEquals(1, order("900").getIntValue("ord_status"));

        enterPassword(dialog, "123456");
        Activity done = app.awaitNext(main);
        assertTrue(done instanceof OrderPayGoneActivity);
        assertTrue(AppRun.texts(done).toString(), AppRun.texts(done).contains("余额支付:¥1980.00"));
        assertEquals("3020.00", user("1").getString("balance"));
        assertEquals(2, order("900").getIntValue("ord_status"));
        JSONObject line = (JSONObject) app.server.store.list("balance_log").get(app.server.store.list("balance_log").size() - 1);
        assertEquals("-1980.00", line.getString("money"));
        returnTo(done, R.id.zhifu_gone_back, main);
        await(page(main, 2), "900", true);
    }
}
