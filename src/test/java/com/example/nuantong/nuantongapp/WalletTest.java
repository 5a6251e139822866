/*
 * Tests the money screens behind the app's "my" tab: account balance, its statement and top-up,
 * bank cards, member cards, invitation and company info. setUp signs in user 13800000001 through
 * app.main and opens the "my" tab; each test then opens one entry and follows the screens it
 * starts, comparing what is shown with rows read from the server's store. Screens fill in after
 * server answers, so awaitText, awaitToast and awaitAdapter poll until their condition holds.
 * topUp opens the top-up screen from a given button and waits for its lists; payWithPassword types
 * into the latest dialog. assertNoIdNames checks every screen visited for texts that are the names
 * of ids.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import beanUtils.banlanceBean.BanlanceBean;

import garneTix.MyComPanyInfoActivity;
import garneTix.MyInVitationActivity;
import garneTix.OkBuyActivity;
import garneTix.TopupBalanceActivity;
import garneTix.balance.AllAccountactivity;
import garneTix.balance.BalanceSubContentActivity;
import garneTix.balance.BalanceSubsidiaryActivity;
import garneTix.myBankCard.AddBankCardFourActivity;
import garneTix.myBankCard.AddBankCardSecondActivity;
import garneTix.myBankCard.AddBankCardThirdActivity;
import garneTix.myBankCard.AddMyBankCardActivity;
import garneTix.myBankCard.MyBankCardActivity;
import garneTix.myvipCard.MyVipCardActivity;
import garneTix.myvipCard.MyVipContentActivity;
import garneTix.pwd.TopUpSuccessActivity;

/** Balance, statement and top-up, bank cards, member cards, invitation and company info. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private AppRun app;
    /**
     * The main screen reached after sign-in; open starts each entry from it and follows the screen
     * it starts.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        main = app.main("13800000001");
        // The "my" tab is opened once here so every test can click its entries.
        AppRun.click(main, R.id.main_my);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Opens an entry of the "my" tab. */
    private Activity open(int entry) throws Exception {
        AppRun.click(main, entry);
        return app.next(main);
    }

    private JSONObject user() {
        // The stored row of the signed-in user, whose user_id is 1; tests read its balance, coins
        // and shop fields.
        return app.server.store.find("users", "user_id", "1");
    }

    private static void awaitText(Activity a, String text) {
        AppRun.await(() -> AppRun.texts(a).contains(text));
    }

    private static void awaitToast(String text) {
        AppRun.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** No text on the screen is the name of an id. */
    private static void assertNoIdNames(Activity a) {
        for (String text : AppRun.texts(a)) {
            // A text fails only if it looks like a Java identifier (a letter or underscore, then
            // word characters) and the resources hold an id of that name; text in Chinese
            // characters never matches, while "balance" would fail only if an id called balance
            // exists. The text itself is the failure message.
            assertTrue(text, !text.matches("[A-Za-z_]\\w*") || a.getResources().getIdentifier(text, "id", a.getPackageName()) == 0);
        }
    }

    private static void awaitAdapter(AdapterView<?> list, int count) {
        // Both the adapter and its count are checked, since the adapter may be set before the list
        // is filled.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /**
     * No row view is passed; the position is also given as the id, so a handler reading either
     * sees the same index.
     */
    private static void pick(Activity a, int list, int position) {
        ((AdapterView<?>) a.findViewById(list)).performItemClick(null, position, position);
    }

    /** Opens the top-up screen with its button on opener; waits for the amounts and the ways to pay. */
    private Activity topUp(Activity opener, int button, int amounts) throws Exception {
        AppRun.click(opener, button);
        Activity topUp = app.next(opener);
        assertTrue(topUp instanceof TopupBalanceActivity);
        // The number of amounts depends on the opener: 4 from the account and 2 from a member
        // card; in every test here there are three ways to pay.
        awaitAdapter(topUp.findViewById(R.id.topUp_gv), amounts);
        awaitAdapter(topUp.findViewById(R.id.list_pay), 3);
        return topUp;
    }

    private static void awaitText(Dialog d, String text) {
        // AppRun.texts takes an Activity, so a dialog's texts are gathered from its window's view
        // tree.
        AppRun.await(() -> texts(d.getWindow().getDecorView()).contains(text));
    }

    /** The texts of a view tree, e.g. a dialog's. */
    private static List<String> texts(View v) {
        // Depth-first in child order; buttons and edit boxes count as TextViews, a ViewGroup adds
        // only its children's texts, and other views add nothing.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Types the payment password into the open payment dialog and confirms. */
    private static void payWithPassword(String password) {
        // The payment dialog must be the latest one shown; the first child of its ppe_pwd_order
        // view is the box typed into.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) pay.findViewById(R.id.ppe_pwd_order)).getChildAt(0)).setText(password);
        pay.findViewById(R.id.payment).performClick();
    }

    @Test
    public void accountTopsUpWithCreditCoinsAndTheStatementListsItsLinesNewestFirst() throws Exception {
        // Expected texts are built from the stored user, read before the screen opens.
        BigDecimal balance = new BigDecimal(user().getString("balance"));
        BigDecimal special = new BigDecimal(user().getString("special"));
        Activity account = open(R.id.my_account);
        assertTrue(account instanceof AllAccountactivity);
        // setScale(2) gives the total two decimals, so balance 5000.00 plus special 12.5 would be
        // awaited as "5012.50"; a value with more than two decimals would make setScale throw.
        awaitText(account, balance.add(special).setScale(2).toPlainString());
        // The parts are expected as double strings, so 5000.00 is looked for as "5000.0".
        assertTrue(AppRun.texts(account).containsAll(List.of(String.valueOf(balance.doubleValue()),
                String.valueOf(special.doubleValue()), "余额明细")));
        assertNoIdNames(account);

        Activity topUp = topUp(account, R.id.top_up, 4);
        pick(topUp, R.id.topUp_gv, 0);
        // Amount 0 and the third way to pay, the credit coins of this test's name.
        pick(topUp, R.id.list_pay, 2);
        AppRun.click(topUp, R.id.now_topUp);
        payWithPassword("654321");
        awaitToast("支付密码错误");
        // After the wrong password the stored balance is unchanged.
        assertEquals(balance, new BigDecimal(user().getString("balance")));
        // Coins are read only after the refused try, so the check below counts the accepted
        // payment alone.
        BigDecimal coins = new BigDecimal(user().getString("coins"));
        payWithPassword("123456");
        // The top-up screen finishes once the payment succeeds.
        AppRun.await(topUp::isFinishing);
        // BigDecimal.equals also compares scale, so a stored "5100.00" equals 5000.00 plus 100.00
        // while "5100" would not.
        assertEquals(balance.add(new BigDecimal("100.00")), new BigDecimal(user().getString("balance")));
        assertEquals(coins.subtract(new BigDecimal("100.00")), new BigDecimal(user().getString("coins")));

        AppRun.click(account, R.id.balance_mingxi);
        Activity statement = app.next(account);
        assertTrue(statement instanceof BalanceSubsidiaryActivity);
        awaitText(statement, "+100.00");
        List<String> texts = AppRun.texts(statement);
        // The month header must come before the line's title, and that before its amount, in the
        // screen's text order.
        assertTrue(texts.toString(), texts.indexOf("12月账单") < texts.indexOf("余额充值") && texts.indexOf("余额充值") < texts.indexOf("+100.00"));
        ExpandableListView lines = statement.findViewById(R.id.list_data);
        ExpandableListAdapter months = lines.getExpandableListAdapter();
        // Collects each line's createtime in the order shown, group by group.
        List<Long> times = new ArrayList<>();
        for (int g = 0; g < months.getGroupCount(); g++) {
            for (int c = 0; c < months.getChildrenCount(g); c++) {
                times.add(Long.parseLong(((BanlanceBean.MingxiBean.DataBean) months.getChild(g, c)).getCreatetime()));
            }
        }
        List<Long> newestFirst = new ArrayList<>(times);
        // A sorted copy in descending order equals the list only if the times never rise, e.g.
        // [300, 200, 200, 100] passes and [200, 300] fails.
        newestFirst.sort(Collections.reverseOrder());
        assertEquals(newestFirst, times);
        // Counts user 1's stored balance_log rows of type 3; the statement must show exactly that
        // many lines.
        long stored = app.server.store.list("balance_log").stream()
                .filter(l -> "1".equals(((JSONObject) l).getString("user_id")) && "3".equals(((JSONObject) l).getString("type"))).count();
        assertEquals(stored, times.size());
        assertNoIdNames(statement);

        // In an ExpandableListView flat position 0 is the first group's header, so position 1 is
        // its first line when that group is expanded; with newest first, that is the top-up just
        // made.
        lines.performItemClick(null, 1, 0);
        Activity line = app.next(statement);
        assertTrue(line instanceof BalanceSubContentActivity);
        awaitText(line, "交易成功");
        assertTrue(AppRun.texts(line).containsAll(List.of("+100.00", "余额充值", "信用币支付")));
        assertNoIdNames(line);
    }

    @Test
    public void topUpByWeChatEndsUnpaidAndAPaidAnswerOpensTheSuccessScreen() throws Exception {
        Activity account = open(R.id.my_account);
        Activity topUp = topUp(account, R.id.top_up, 4);
        AppRun.click(topUp, R.id.now_topUp);
        // With no amount chosen the click only shows a toast.
        assertEquals("请选择充值面额", ShadowToast.getTextOfLatestToast());

        // Amount 1 and the first way to pay, WeChat in this test.
        pick(topUp, R.id.topUp_gv, 1);
        pick(topUp, R.id.list_pay, 0);
        AppRun.click(topUp, R.id.now_topUp);
        // The dialog is awaited as showing before its texts are read.
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        awaitText(ShadowDialog.getLatestDialog(), "你未安装微信！请选择其他支付方式");
        assertNoIdNames(topUp);
        // Nothing was paid, so the balance is still 5000.00 and the first stored topups row has
        // paid 0.
        assertEquals("5000.00", user().getString("balance"));
        assertEquals(0, app.server.store.list("topups").getJSONObject(0).getIntValue("paid"));

        // The device has WeChat (what the test stands in for): the app opens WeChat's answer screen.
        AppRun.weChatInstalled(topUp);
        AppRun.click(topUp, R.id.now_topUp);
        Activity wx = app.awaitNext(topUp);
        assertTrue(wx instanceof WXPayEntryActivity);
        // A paid answer on the WeChat answer screen leads to the success screen.
        Activity success = app.paidByWeChat(wx);
        assertTrue(success instanceof TopUpSuccessActivity);
        assertTrue(AppRun.texts(success).contains("充值成功"));
        // The top-up screen closes, but the stored balance stays 5000.00: the answer screen's
        // result alone does not credit the account.
        assertTrue(topUp.isFinishing());
        assertEquals("5000.00", user().getString("balance"));
    }

    @Test
    public void cardIsBoundThroughTheSmsStepAfterAWrongCodeAndThenDeleted() throws Exception {
        Activity cards = open(R.id.my_bank_card);
        assertTrue(cards instanceof MyBankCardActivity);
        // The user starts with one bound card.
        awaitAdapter(cards.findViewById(R.id.listview), 1);
        awaitText(cards, "中国农业银行");
        AppRun.click(cards, R.id.add_bank);
        Activity add = app.next(cards);
        assertTrue(add instanceof AddMyBankCardActivity);
        AppRun.type(add, R.id.you_name, "张伟");
        AppRun.type(add, R.id.you_cardNumber, "6222021234567890");
        AppRun.click(add, R.id.next_to);
        Activity second = app.awaitNext(add);
        assertTrue(second instanceof AddBankCardSecondActivity);
        // The second step names the bank and card kind worked out from the number typed in the
        // first.
        assertTrue(AppRun.texts(second).contains("中国工商银行 储蓄卡"));
        AppRun.type(second, R.id.you_cardNumber, "13800000001");
        AppRun.click(second, R.id.check);
        AppRun.click(second, R.id.next_to);
        Activity third = app.next(second);
        assertTrue(third instanceof AddBankCardThirdActivity);
        awaitToast("验证码已发送");
        assertNoIdNames(third);
        // The code the server sent for this phone, stored under the key shown.
        String sent = app.server.store.smsCodes.get("5:13800000001");

        // Changes only the first digit to keep the length: a code starting with 1 gets 2, any
        // other gets 1, e.g. "482913" becomes "182913".
        AppRun.type(third, R.id.edittext_yzm, (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        AppRun.click(third, R.id.next_to);
        awaitToast("验证码错误");
        // A wrong code starts no screen and binds nothing: still one card.
        assertNull(shadowOf(third).getNextStartedActivity());
        assertEquals(1, app.server.store.list("bank_cards").size());

        AppRun.type(third, R.id.edittext_yzm, sent);
        AppRun.click(third, R.id.next_to);
        Activity done = app.awaitNext(third);
        assertTrue(done instanceof AddBankCardFourActivity);
        // The new card is stored for user 1 with ctid 1.
        JSONObject card = app.server.store.find("bank_cards", "number", "6222021234567890");
        assertEquals("1", card.getString("user_id"));
        assertEquals("1", card.getString("ctid"));
        AppRun.click(done, R.id.pay_wancheng);
        // Finishing the last step also closes the first, second and fourth screens of the flow.
        assertTrue(add.isFinishing() && second.isFinishing() && done.isFinishing());

        Activity again = open(R.id.my_bank_card);
        ListView list = again.findViewById(R.id.listview);
        awaitAdapter(list, 2);
        awaitText(again, "中国工商银行");
        // Row 1 is the new card; its view is built from the adapter to reach its unbind button,
        // and the confirm dialog then deletes it.
        list.getAdapter().getView(1, null, list).findViewById(R.id.jiechu_bind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding_ll).performClick();
        // The list drops back to one row, the card row is gone from the store, and one card is
        // left.
        AppRun.await(() -> list.getAdapter().getCount() == 1);
        assertNull(app.server.store.find("bank_cards", "number", "6222021234567890"));
        assertEquals(1, app.server.store.list("bank_cards").size());
    }

    @Test
    public void memberCardShowsItsBalanceAndVouchers() throws Exception {
        Activity cards = open(R.id.my_vip_card);
        assertTrue(cards instanceof MyVipCardActivity);
        ListView list = cards.findViewById(R.id.card_lv);
        // The user holds two member cards.
        awaitAdapter(list, 2);
        awaitText(cards, "恒温卫浴专营店");
        pick(cards, R.id.card_lv, 0);
        Activity card = app.next(cards);
        assertTrue(card instanceof MyVipContentActivity);
        JSONObject held = app.server.store.find("member_cards", "id", "1000");
        // Counts user 1's unused vouchers whose voucher belongs to shop 1; a used voucher of shop
        // 1, or an unused one of another shop, is left out.
        long vouchers = app.server.store.list("user_vouchers").stream().map(JSONObject.class::cast)
                .filter(v -> "1".equals(v.getString("user_id")) && v.getIntValue("used") == 0
                        && "1".equals(app.server.store.find("vouchers", "id", v.getString("voucher_id")).getString("shop_id"))).count();
        awaitText(card, held.getString("balance"));
        assertTrue(AppRun.texts(card).containsAll(List.of("万家暖通旗舰店", "NO." + held.getString("cardnum"), String.valueOf(vouchers))));
        assertNoIdNames(card);

        AppRun.click(card, R.id.vocher_ll);
        Activity okBuy = app.next(card);
        assertTrue(okBuy instanceof OkBuyActivity);
        // The voucher list shows exactly the counted vouchers.
        awaitAdapter(okBuy.findViewById(R.id.okBuy_lv), (int) vouchers);
        awaitText(okBuy, "单笔满1000.00可用");
        assertNoIdNames(okBuy);

        // The member card's top-up offers two amounts.
        Activity topUp = topUp(card, R.id.vip_topuprl, 2);
        pick(topUp, R.id.topUp_gv, 0);
        AppRun.click(topUp, R.id.now_topUp);
        // An amount without a way to pay only shows a toast: the card keeps 800.00 and no top-up
        // is stored.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals("800.00", held.getString("balance"));
        assertTrue(app.server.store.list("topups").isEmpty());
    }

    @Test
    public void invitationShowsTheInviteCodeAndBrands() throws Exception {
        Activity invitation = open(R.id.my_invitation);
        assertTrue(invitation instanceof MyInVitationActivity);
        // The code and the brands arrive in posts of their own from the request thread.
        List<String> shown = List.of("我的邀请码: " + user().getString("user_id"), "品牌   威能 博世");
        // The invite code shown is the user's user_id after the label.
        AppRun.await(() -> AppRun.texts(invitation).containsAll(shown));
        assertNoIdNames(invitation);
    }

    @Test
    public void leavingTheInvitationBeforeItsAnswerComesIsNoCrash() throws Exception {
        AppRun.click(main, R.id.my_invitation);
        // The started screen is taken as an intent and not followed, so the test builds and ends
        // it itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Building, leaving and destroying the screen all happen while the test holds the store's
        // monitor, so server code that locks the same store can only answer after the screen is
        // destroyed.
        synchronized (app.server.store) {
            ActivityController<MyInVitationActivity> invitation = Robolectric.buildActivity(MyInVitationActivity.class, opened).setup();
            // Waits until the screen's request is logged, so it was sent before the screen is
            // left.
            AppRun.await(() -> app.server.requests.contains("app.php:yaoqing"));
            AppRun.click(invitation.get(), R.id.invitation_back);
            // Runs the screen's lifecycle down to destroy after the back click.
            invitation.pause().stop().destroy();
        }
        // The answer's posts (the images among them) are all made once no thread runs the screen's code.
        AppRun.awaitThreadsLeave(MyInVitationActivity.class);
    }

    @Test
    public void companyPageShowsTheStoredData() throws Exception {
        Activity company = open(R.id.my_company_info);
        assertTrue(company instanceof MyComPanyInfoActivity);
        // The user row is read once, and the stored fields are compared with the shown texts.
        JSONObject user = user();
        // Each field arrives in a message of its own from the request thread.
        AppRun.await(() -> AppRun.texts(company).containsAll(List.of("河南省郑州市金水区", user.getString("shopname"),
                user.getString("realname"), user.getString("address"), user.getString("tel"))));
        assertNoIdNames(company);
    }
}
