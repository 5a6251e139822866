/*
 * Drives the credit screens under Robolectric and checks them against the credit lists in the
 * server store. Most flows start from the my tab through app.myEntry for a seeded user. The tests
 * cover activation for a user without credit, the bill hub with its current, past and overdue
 * bills, repayment, six-month instalments, and instalments after the server has been stopped.
 * Helpers poll with AppRun.await for texts, toasts and list sizes, because screens fill from
 * requests that answer later. Expected amounts are summed from the stored bill lines with
 * BigDecimal, so they follow the seed data.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import garneTix.CommconQueContentActivity;
import garneTix.CreditsActivity;
import garneTix.balance.BalanceSubContentActivity;
import garneTix.CreditActivate.Credit1ActivateInformationActivity;
import garneTix.CreditActivate.Credit2ActivateInformationActivity;
import garneTix.CreditActivate.Credit4ActivateInformationActivity;
import garneTix.HisCreditDetilsActivity.AgAinRecordedActivity;
import garneTix.HisCreditDetilsActivity.AgainRecordedContentActivity;
import garneTix.HisCreditDetilsActivity.BillInInStallmentActivity;
import garneTix.HisCreditDetilsActivity.ConfirmAtionOfInforActivity;
import garneTix.HisCreditDetilsActivity.CreditDetailsActivity;
import garneTix.HisCreditDetilsActivity.CreditNowPayActivity;
import garneTix.HisCreditDetilsActivity.CreditResultSuccessActivity;
import garneTix.HisCreditDetilsActivity.HisCreditActivity;
import garneTix.HisCreditDetilsActivity.HisMonthCreditDeiltsActivity;
import garneTix.HisCreditDetilsActivity.MyCreditActivity;
import garneTix.HisCreditDetilsActivity.OverDueActivity;

/** Credit activation, bills, repayment and instalments, from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {
    /**
     * Harness for one test, created in setUp and stopped in tearDown.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        // Runs even after a failed test. The instalment test that loses the network has already
        // stopped the harness once.
        app.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the view's text equals the expected text exactly.
     */
    private static void awaitText(Activity a, int id, String text) {
        AppRun.await(() -> text.equals(text(a, id)));
    }

    /**
     * Checks only the latest toast, so it waits until that toast carries this text.
     */
    private static void awaitToast(String text) {
        AppRun.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits for an exact row count, so a list that stays short or grows too long fails the wait.
     */
    private static void awaitRows(Activity a, int id, int rows) {
        ListView list = a.findViewById(id);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
    }

    private JSONObject bill(String id) {
        return app.server.store.find("credit_bills", "bill_id", id);
    }

    /** The sum of a bill's lines, as the store holds them. */
    private BigDecimal lines(JSONObject bill) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : bill.getJSONArray("lines")) {
            sum = sum.add(new BigDecimal(((JSONObject) o).getString("price")));
        }
        return sum;
    }

    /** The user's bill hub as opened from 我的信用, once its bill has arrived. */
    private CreditDetailsActivity hub() throws Exception {
        // Signs in and opens the bill hub through the my tab's credit-details entry.
        CreditDetailsActivity hub = (CreditDetailsActivity) app.myEntry("13800000001", R.id.my_credit_details);
        // The amount starts with the currency sign only once the bill has arrived.
        AppRun.await(() -> text(hub, R.id.due_money).startsWith("¥"));
        return hub;
    }

    @Test
    public void newUserAppliesForCreditAndLandsOnTheMyTab() throws Exception {
        // A user number with no credit yet, so the intro screen opens.
        Activity intro = app.myEntry("13800001100", R.id.my_credits);
        assertTrue(intro instanceof CreditsActivity);
        AppRun.click(intro, R.id.now_jihuo);
        Activity step1 = app.next(intro);
        assertTrue(step1 instanceof Credit1ActivateInformationActivity);
        assertEquals("13800001100", text(step1, R.id.credit1_mobile));
        // With the name and ID number empty, the first step shows a toast and goes no further.
        AppRun.click(step1, R.id.credit1_next);
        assertEquals("请填写完整的申请信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        AppRun.type(step1, R.id.credit1_realname, "孙浩");
        AppRun.type(step1, R.id.credit1_idcard, "410102199001011234");
        AppRun.click(step1, R.id.credit1_next);
        Activity step2 = app.next(step1);
        assertTrue(step2 instanceof Credit2ActivateInformationActivity);
        assertTrue(text(step2, R.id.credit2_info).contains("410102199001011234"));
        ((CheckBox) step2.findViewById(R.id.credit2_agree)).setChecked(true);
        AppRun.click(step2, R.id.credit2_submit);
        Activity done = app.awaitNext(step2);
        assertTrue(done instanceof Credit4ActivateInformationActivity);
        assertTrue(AppRun.texts(done).contains("申请已提交"));

        JSONObject application = app.server.store.find("credit_applications", "user_id", "1100");
        assertEquals("孙浩", application.getString("realname"));
        assertEquals("410102199001011234", application.getString("idcard"));
        // A new application is stored with state 0.
        assertEquals(0, application.getIntValue("state"));

        AppRun.click(done, R.id.next_on);
        Activity main = app.next(done);
        assertTrue(main instanceof MainActivity);
        assertTrue(main.findViewById(R.id.main_my).isSelected());
        assertTrue(AppRun.texts(main).contains("激活信用"));
        // Returning to the my tab finishes both activation steps.
        assertTrue(step1.isFinishing() && step2.isFinishing());
    }

    @Test
    public void billHubShowsTheCurrentBillItsPastBillsAndOverdueOnes() throws Exception {
        CreditDetailsActivity hub = hub();
        JSONObject current = bill("1105");
        // the current bill's amount is the last of the fields that the request thread posts
        awaitText(hub, R.id.The_bill_Money, "¥ " + lines(bill("1106")).setScale(2));
        // The amount due equals the sum of the current bill's stored lines.
        assertEquals("¥ " + lines(current).setScale(2), text(hub, R.id.due_money));
        assertEquals("11月份账单  2026.11.01-2026.11.30", text(hub, R.id.Monthly_bill));
        assertEquals("最后还款日  2026-12-25", text(hub, R.id.due_date));
        assertEquals("下期出账日2026-12-31", text(hub, R.id.The_bill));

        AppRun.click(hub, R.id.creditsRule);
        Activity rules = app.next(hub);
        assertTrue(rules instanceof CommconQueContentActivity);
        awaitText(rules, R.id.tv_tltle, "信用说明手册");

        AppRun.click(hub, R.id.My_lines);
        Activity quota = app.next(hub);
        assertTrue(quota instanceof MyCreditActivity);
        awaitText(quota, R.id.Total_Amount, "3000.00");
        // The available credit shown equals the user's coins in the store.
        awaitText(quota, R.id.Available_Credit, app.server.store.find("users", "user_id", "1").getString("coins"));

        AppRun.click(hub, R.id.his_cread);
        Activity past = app.next(hub);
        assertTrue(past instanceof HisCreditActivity);
        ExpandableListView bills = past.findViewById(R.id.expand_lv);
        AppRun.await(() -> bills.getExpandableListAdapter() != null);
        // Lets the list bind its group rows before their texts are read.
        AppRun.idle();
        assertTrue(AppRun.texts(past).containsAll(java.util.Arrays.asList("2026年", "10月份账单", "¥ 1280.00", "2025年")));
        // rows: 2026, its bills of 11, 10, 9, 8; then 2025 and its bill of 12
        bills.performItemClick(null, 2, 2);
        Activity october = app.next(past);
        assertTrue(october instanceof HisMonthCreditDeiltsActivity);
        JSONArray lines = bill("1104").getJSONArray("lines");
        awaitRows(october, R.id.account_list, lines.size());
        awaitText(october, R.id.monthAcc, "2026年10月份账单");
        assertTrue(AppRun.texts(october).contains(lines.getJSONObject(0).getString("cause")));
        ((ListView) october.findViewById(R.id.account_list)).performItemClick(null, 0, 0);
        Activity line = app.next(october);
        assertTrue(line instanceof BalanceSubContentActivity);
        JSONObject order = app.server.store.find("orders", "order_id", lines.getJSONObject(0).getString("order_id"));
        awaitText(line, R.id.order_id, order.getString("order_sn"));
        assertEquals("-" + order.getString("order_amount"), text(line, R.id.price));

        AppRun.click(past, R.id.overdue_record);
        Activity overdue = app.next(past);
        assertTrue(overdue instanceof OverDueActivity);
        // The second overdue list holds one bill.
        awaitRows(overdue, R.id.overdueListTwo, 1);
        assertEquals("2026", text(overdue, R.id.overdue_year));
        assertEquals("2025", text(overdue, R.id.overdue_yearT));
        assertTrue(AppRun.texts(overdue).containsAll(java.util.Arrays.asList("9月份账单", "12月份账单")));
    }

    @Test
    public void repayingByWechatEndsUnpaidAndAHandedPaidAnswerShowsSuccess() throws Exception {
        CreditDetailsActivity hub = hub();
        AppRun.click(hub, R.id.now_pay);
        Activity pay = app.next(hub);
        assertTrue(pay instanceof CreditNowPayActivity);
        // Repayment opens with the amount due already filled in.
        awaitText(pay, R.id.edit_money, "1920.00");
        awaitRows(pay, R.id.list_pay, 2);
        ListView ways = pay.findViewById(R.id.list_pay);
        // Position 1 is the second payment way, whose label the next line checks.
        ways.performItemClick(null, 1, 1);
        assertTrue(AppRun.texts(pay).contains("微信支付"));
        // Baseline, so only the repayment records this test creates are read.
        int returns = app.server.store.list("credit_returns").size();

        // An empty amount is refused with a toast, and no record is stored.
        AppRun.type(pay, R.id.edit_money, "");
        AppRun.click(pay, R.id.credits_nowPay);
        awaitToast("请输入还款金额");
        assertEquals(returns, app.server.store.list("credit_returns").size());

        // A lone "." counts as no amount, so the full 1920.00 remains.
        AppRun.type(pay, R.id.edit_money, ".");
        assertEquals("剩余应还: ¥ 1920.00", text(pay, R.id.residue_money));
        AppRun.type(pay, R.id.edit_money, "500.00");
        // 1920.00 - 500.00 = 1420.00.
        assertEquals("剩余应还: ¥ 1420.00", text(pay, R.id.residue_money));
        AppRun.click(pay, R.id.credits_nowPay);
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "你未安装微信！请选择其他支付方式".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // The record is stored unpaid before the payment is even tried, and the bill stays
        // untouched.
        JSONObject order = app.server.store.list("credit_returns").getJSONObject(returns);
        assertEquals("500.00", order.getString("jine"));
        assertEquals(0, order.getIntValue("paid"));
        assertEquals("0.00", bill("1105").getString("repaid"));
        assertEquals("0", bill("1105").getString("status"));

        // The device has WeChat (what the test stands in for): the app opens WeChat's answer screen.
        AppRun.weChatInstalled(pay);
        AppRun.click(pay, R.id.credits_nowPay);
        Activity entry = app.awaitNext(pay);
        assertTrue(entry instanceof WXPayEntryActivity);
        // Hands the payment screen a paid answer, which leads to the success screen.
        Activity success = app.paidByWeChat(entry);
        assertTrue(success instanceof CreditResultSuccessActivity);
        assertTrue(AppRun.texts(success).contains("还款金额: ¥500.00"));
        assertTrue(pay.isFinishing());
        // Showing success does not change the stored bill.
        assertEquals("0.00", bill("1105").getString("repaid"));
    }

    @Test
    public void sixMonthInstalmentsSplitTheBillWithItsFee() throws Exception {
        CreditDetailsActivity hub = hub();
        AppRun.click(hub, R.id.aging_pay);
        Activity plans = app.next(hub);
        assertTrue(plans instanceof BillInInStallmentActivity);
        // Three plans are offered.
        awaitRows(plans, R.id.charge_lv, 3);
        // With no plan chosen, applying only shows a toast.
        AppRun.click(plans, R.id.Apply_for_installment);
        assertEquals("请选择分期数,谢谢", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plans).getNextStartedActivity());

        ListView planList = plans.findViewById(R.id.charge_lv);
        // Position 1 is the six-month plan, as the terms screen confirms.
        planList.performItemClick(null, 1, 1);
        AppRun.click(plans, R.id.Apply_for_installment);
        Activity left = app.next(plans);
        assertTrue(left instanceof ConfirmAtionOfInforActivity);
        // back from the terms, the plans load again with none ticked, so applying asks for one again
        AppRun.click(left, R.id.back);
        // Keeps the current adapter, so a reload can be detected when a different one is set.
        Object shown = planList.getAdapter();
        // Resuming the plans screen makes it load the plans again.
        new Instrumentation().callActivityOnResume(plans);
        AppRun.await(() -> planList.getAdapter() != shown);
        int toasts = ShadowToast.shownToastCount();
        AppRun.click(plans, R.id.Apply_for_installment);
        // Exactly one more toast appears, and no activity starts.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(plans).getNextStartedActivity());

        planList.performItemClick(null, 1, 1);
        AppRun.click(plans, R.id.Apply_for_installment);
        Activity terms = app.next(plans);
        assertTrue(terms instanceof ConfirmAtionOfInforActivity);
        awaitText(terms, R.id.Installment_periods, "6");
        BigDecimal jine = lines(bill("1105"));
        // The fee is bill × 0.0070 × 6, rounded half-up to cents; for example, 1000.00 gives 42.00
        // and 1042.00 to pay.
        BigDecimal fee = jine.multiply(new BigDecimal("0.0070")).multiply(BigDecimal.valueOf(6)).setScale(2, BigDecimal.ROUND_HALF_UP);
        assertEquals("¥ " + jine.add(fee).setScale(2), text(terms, R.id.should_be_also));
        ((CheckBox) terms.findViewById(R.id.check_argee)).setChecked(true);
        int stages = app.server.store.list("credit_stages").size();
        AppRun.click(terms, R.id.confirm);
        awaitToast("分期申请成功");

        // The new stage is appended after the ones counted before.
        JSONObject stage = app.server.store.list("credit_stages").getJSONObject(stages);
        assertEquals("1105", stage.getString("bill_id"));
        JSONArray parts = stage.getJSONArray("parts");
        assertEquals(6, parts.size());
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : parts) {
            sum = sum.add(new BigDecimal(((JSONObject) o).getString("money")));
        }
        // The six parts add up to the bill plus the fee.
        assertEquals(jine.add(fee).setScale(2), sum);
        assertEquals(2, bill("1105").getIntValue("stage_status"));
        AppRun.await(terms::isFinishing);
        // A successful application closes both the terms and the plans screens.
        assertTrue(plans.isFinishing());

        AppRun.click(hub, R.id.Installment_record);
        Activity records = app.next(hub);
        assertTrue(records instanceof AgAinRecordedActivity);
        awaitRows(records, R.id.again_recordedLv, 2);
        // The new six-month record is listed alongside a settled three-month one.
        assertTrue(AppRun.texts(records).containsAll(java.util.Arrays.asList("期数0/6", "还款中", "期数3/3", "已结清")));
        ((ListView) records.findViewById(R.id.again_recordedLv)).performItemClick(null, 0, 0);
        Activity record = app.next(records);
        assertTrue(record instanceof AgainRecordedContentActivity);
        awaitText(record, R.id.acount, "6期");
        // Each instalment shown equals the first stored part.
        assertEquals("¥ " + ((JSONObject) parts.get(0)).getString("money"), text(record, R.id.each_apply));
    }

    @Test
    public void instalmentsThatCannotReachTheServerSaySoAndLeaveTheScreensOpen() throws Exception {
        CreditDetailsActivity hub = hub();
        AppRun.click(hub, R.id.aging_pay);
        Activity plans = app.next(hub);
        awaitRows(plans, R.id.charge_lv, 3);
        ((ListView) plans.findViewById(R.id.charge_lv)).performItemClick(null, 1, 1);
        AppRun.click(plans, R.id.Apply_for_installment);
        Activity terms = app.next(plans);
        awaitText(terms, R.id.Installment_periods, "6");
        ((CheckBox) terms.findViewById(R.id.check_argee)).setChecked(true);
        app.stop(); // the network is gone
        // The request fails, and a toast reports it.
        AppRun.click(terms, R.id.confirm);
        awaitToast("网络异常,请稍后重试");
        Thread.sleep(3500); // past the 3 s after which a sent request closes both screens
        AppRun.idle();
        // After the wait, neither screen has closed.
        assertFalse(terms.isFinishing());
        assertFalse(plans.isFinishing());
    }
}
