/*
 * Robolectric tests that drive the app's screens end to end against the server held by AppRun,
 * then check screen texts, toasts, started intents and the records left in the server's store.
 * Each test gets a fresh AppRun in setUp, which is stopped in tearDown, and begins by signing in
 * with a phone number. The private helpers wrap the repeated steps: tab and open switch tabs and
 * follow an entry to the next screen, while clickRow and the await helpers poll until asynchronous
 * loads land before acting. dialled reads call intents. The login-password test also installs
 * NoExit through awaitExit, because that flow ends with System.exit.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;

import Keys.NetRequestUrl;
import com.example.nuantong.nuantongapp.chatOnline.ChatActivity;
import dalmeVia.TelePhoneHomeActivity;
import dalmeVia.ThirdProduDetailActivity;
import elneRex.SystemClass;
import elneRex.TelePhoneMessgaeActivity;
import garneTix.AddSuggestActivity;
import garneTix.CommconQueContentActivity;
import garneTix.CommonQuestionActivivty;
import garneTix.OneToOneActivity;
import garneTix.SuggestBackActivity;
import garneTix.TelePhoneMyActivity;
import garneTix.UpDatePwdActivity;
import garneTix.pwd.ChangePaymentPasswordActivity;
import garneTix.pwd.ConfirmSetPaymentPwdActivity;
import garneTix.pwd.LoginPwdActivity;
import garneTix.pwd.PayMentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;
import utils.MD5PwdUtils;

/**
 * Messages and notices, customer-service chat, hotlines, help and feedback, settings and passwords,
 * and the push link, from sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * Built in setUp and stopped in tearDown, so each test method works with its own AppRun.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    /**
     * JUnit runs this even when the test fails, so AppRun is stopped after every test.
     */
    @After
    public void tearDown() {
        app.stop();
    }

    /** Opens the tab of MainActivity with the given id; returns the tab's fragment. */
    private static Fragment tab(MainActivity main, int tabId) {
        AppRun.click(main, tabId);
        // The tag is picked from the id: R.id.main_message gives "tab2" and any other id gives
        // "tab3", which is the tag the my tab is found under in these tests.
        return main.getSupportFragmentManager().findFragmentByTag(tabId == R.id.main_message ? "tab2" : "tab3");
    }

    /** Clicks an entry of a fragment's view; returns the screen it opens. */
    private Activity open(MainActivity main, Fragment f, int id) throws Exception {
        f.getView().findViewById(id).performClick();
        AppRun.idle();
        // The entry lives in a fragment but the screen is started by its host, so the next screen
        // is looked up on main.
        return app.awaitNext(main);
    }

    /** Waits until the list has the row, then clicks it. */
    private static void clickRow(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        // Waits for both an adapter and more than position rows, since the rows arrive only after
        // the data loads; for example, position 2 needs a count of at least 3.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // performItemClick needs a row view, so a fresh one is built from the adapter with no
        // convertView, and position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppRun.idle();
    }

    /** Waits until the screen's (or fragment's) private field holds value. */
    private static void awaitField(Object o, String name, String value) {
        AppRun.await(() -> {
            try {
                // value.equals comes first, so a field that is still null counts as not yet set
                // instead of throwing.
                return value.equals(field(o, name));
            } catch (ReflectiveOperationException e) {
                // The lambda cannot throw checked exceptions, so a wrong field name is rethrown as
                // an AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField only sees fields declared on the object's own class, not inherited
        // ones; setAccessible lets the test read private state.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void awaitText(Activity a, String text) {
        // contains on the list of texts matches whole strings, so a text view holding only part of
        // text does not count.
        AppRun.await(() -> AppRun.texts(a).contains(text));
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so if a later toast replaces it before a check, the
        // wait keeps going.
        AppRun.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The number of the last ACTION_CALL the screen started, or null. */
    private static String dialled(Activity a) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the
        // next start, and a non-call start queued first yields null.
        Intent call = shadowOf(a).getNextStartedActivity();
        // For a tel: Uri the scheme-specific part is the bare number, so tel:400-800-1201 gives
        // 400-800-1201.
        return call == null || !Intent.ACTION_CALL.equals(call.getAction()) ? null : call.getData().getSchemeSpecificPart();
    }

    @Test
    public void messagesTabListsCategoriesOverHttpsAndANoticeOpensItsArticle() throws Exception {
        MainActivity main = app.main("13800000001");
        Fragment messages = tab(main, R.id.main_message);
        ListView list = (ListView) messages.getView().findViewById(R.id.message_lv);
        // Four rows are awaited before any text is read, so the categories from news.php are in
        // place.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        AppRun.idle();
        // news.php is posted to https://app.example: through the stand-in's CONNECT tunnel and TLS.
        assertTrue(app.server.requests.contains("news.php:type"));
        // containsAll checks only that the texts are present, not their order or which row holds
        // each one.
        assertTrue(AppRun.texts(main).containsAll(Arrays.asList("在线客服", "客服热线", "系统通知", "春节物流安排", "2", "活动消息")));

        // Row 2 is the third of the four rows; the other tests use row 0 for chat and row 1 for
        // hotlines.
        clickRow(main, R.id.message_lv, 2);
        Activity notices = app.next(main);
        assertTrue(notices instanceof SystemClass);
        awaitText(notices, "系统升级通知");
        // Index 0 of the screen's texts is checked, so the category name must be the first text
        // found on the notices screen.
        assertEquals("系统通知", AppRun.texts(notices).get(0));
        clickRow(notices, R.id.sys_listview, 1);
        Activity article = app.next(notices);
        assertTrue(article instanceof CommconQueContentActivity);
        awaitText(article, "系统升级通知");
        assertTrue(AppRun.texts(article).contains("系统通知")); // the article's category, as its label

        // The first news_seen record in the server's store must name user 1 and category 3.
        JSONObject seen = (JSONObject) app.server.store.list("news_seen").get(0);
        assertEquals("1", seen.getString("user_id"));
        assertEquals("3", seen.getString("cat_id"));
    }

    @Test
    public void pushedGoodsLinkOpensItsDetailAfterSignIn() throws Exception {
        Context context = AppRun.context();
        // The broadcast is limited to the app's package, carries the package name as its category,
        // and holds a JSON payload with type 3 and id 2; id 2 comes back later as good_id.
        context.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{\"type\":\"3\",\"id\":\"2\"}"));
        AppRun.idle();
        // A receiver has no activity to start from, so its start is read from the application's
        // queue; the check shows it starts LoginActivity rather than the detail.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        // The receiver's intent is started as is, so any extras it holds reach LoginActivity,
        // which then goes on to the detail screen.
        Activity login = app.start(opened);
        AppRun.type(login, R.id.login_name, "13800000001");
        AppRun.type(login, R.id.login_pwd, "123456");
        AppRun.click(login, R.id.Login_btn);
        // A one-slot array lets the lambda keep the intent it polled, because locals captured by a
        // lambda must be effectively final.
        Intent[] detail = new Intent[1];
        AppRun.await(() -> (detail[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(ThirdProduDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals("2", detail[0].getStringExtra("good_id"));
    }

    @Test
    public void chatMessageTypedAndSentShowsInTheConversationAndAnEmptyOneIsNot() throws Exception {
        MainActivity main = app.main("13800000001");
        Fragment messages = tab(main, R.id.main_message);
        // The chat row is tapped only after the tab holds the chat account name for this phone.
        awaitField(messages, "hxusername", "shop_user_1");
        clickRow(main, R.id.message_lv, 0);
        Activity chat = app.awaitNext(main);
        assertTrue(chat instanceof ChatActivity);
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation(NetRequestUrl.IMServcer);
        // Counting the stored conversation's messages before and after each send checks what was
        // actually kept, not only what the screen shows.
        int before = conversation.getAllMessages().size();

        AppRun.click(chat, R.id.chat_send);
        // An empty input sends nothing, so the count stays at before.
        assertEquals(before, conversation.getAllMessages().size());
        AppRun.type(chat, R.id.chat_input, "你好，壁挂炉可以上门安装吗？");
        AppRun.click(chat, R.id.chat_send);
        // One send adds exactly one message; for example, 3 before gives 4.
        assertEquals(before + 1, conversation.getAllMessages().size());
        // The sent text is shown with the "我：" prefix ahead of it.
        assertTrue(AppRun.texts(chat).contains("我：你好，壁挂炉可以上门安装吗？"));
        assertTrue(AppRun.texts(chat).contains("示例商用APP客服中心"));
        // The input is cleared after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
    }

    @Test
    public void hotlineCallAsksThePermissionAndDialsTheStoredNumber() throws Exception {
        MainActivity main = app.main("13800000001");
        tab(main, R.id.main_message);
        clickRow(main, R.id.message_lv, 1);
        Activity hotlines = app.next(main);
        assertTrue(hotlines instanceof TelePhoneMessgaeActivity);
        awaitText(hotlines, "400-800-1201");
        clickRow(hotlines, R.id.telephone_listview, 0);
        // Without the permission, the first tap asks for CALL_PHONE instead of calling.
        String[] asked = shadowOf(hotlines).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        // Robolectric records the request but does not answer it, so the denial is delivered by
        // calling onRequestPermissionsResult directly with request code 2.
        hotlines.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("不再允许询问该权限，该功能不可用", ShadowToast.getTextOfLatestToast());
        // No call intent follows the denial.
        assertNull(dialled(hotlines));

        // Once the permission is granted on the shadow application, the next tap calls at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickRow(hotlines, R.id.telephone_listview, 0);
        assertEquals("400-800-1201", dialled(hotlines));

        Fragment my = tab(main, R.id.main_my);
        Activity manager = open(main, my, R.id.my_one_to_one);
        assertTrue(manager instanceof OneToOneActivity);
        awaitText(manager, "李经理");
        AppRun.click(manager, R.id.call_phone);
        assertEquals("13900001201", dialled(manager));
        awaitField(my, "phone", "13900001201"); // the tab asks user.php getyewu on its own, apart from OneToOneActivity
        my.getView().findViewById(R.id.my_call_manager).performClick();
        // The tab's own call button starts from the host activity, so the call is read from main.
        assertEquals("13900001201", dialled(main));
        Activity myHotlines = open(main, my, R.id.my_telephone);
        assertTrue(myHotlines instanceof TelePhoneMyActivity);
        awaitText(myHotlines, "售后服务");
        // without the call permission a tap asks for it instead of calling
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        clickRow(myHotlines, R.id.telephone_listview, 0);
        assertNull(dialled(myHotlines));
        // Denied again, the tap records a new CALL_PHONE request on this screen instead of
        // starting a call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(myHotlines).getLastRequestedPermission().requestedPermissions[0]);
        // Granted again, so the home screen's hotline row dials directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppRun.click(main, R.id.main_home);
        // The home tab is reached as a screen that main starts, not as a fragment looked up by
        // tag.
        Activity home = app.next(main);
        AppRun.click(home, R.id.home_tel);
        Activity homeHotlines = app.next(home);
        assertTrue(homeHotlines instanceof TelePhoneHomeActivity);
        // Row 2, the third hotline, holds 0371-60001203.
        clickRow(homeHotlines, R.id.telephone_listview, 2);
        assertEquals("0371-60001203", dialled(homeHotlines));
    }

    @Test
    public void helpArticlesOpenAndFeedbackWithAPhotoShowsInTheListAndAnEmptyOneIsRefused() throws Exception {
        MainActivity main = app.main("13800000001");
        Fragment my = tab(main, R.id.main_my);
        Activity questions = open(main, my, R.id.my_common_question);
        assertTrue(questions instanceof CommonQuestionActivivty);
        awaitText(questions, "支付帮助");
        clickRow(questions, R.id.question_lv, 0);
        Activity help = app.next(questions);
        // The help article is opened with the intent extra id, which is 72 for the first question
        // row.
        assertEquals("72", help.getIntent().getStringExtra("id"));
        awaitText(help, "支付帮助");

        Activity feedback = open(main, my, R.id.my_suggest);
        assertTrue(feedback instanceof SuggestBackActivity);
        // The feedback already in the server's store is listed before anything is added.
        awaitText(feedback, "希望增加按品牌筛选的功能。");
        AppRun.click(feedback, R.id.suggest_add);
        Activity add = app.next(feedback);
        assertTrue(add instanceof AddSuggestActivity);
        // The count is noted first so the new entry can be found at index stored; for example, 2
        // stored entries put it at index 2.
        int stored = app.server.store.list("feedback").size();
        AppRun.click(add, R.id.send_suggest);
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast());
        // An empty send is refused with a toast, and the screen stays open.
        assertTrue(!add.isFinishing());

        AppRun.type(add, R.id.et_content, "发票能否随货寄出？");
        // The add-image tap opens a PopupWindow held in the private field menuWindow; its pick
        // button is reached through the window's content view because it is not in the activity's
        // layout.
        AppRun.click(add, R.id.ll_addiv);
        ((PopupWindow) field(add, "menuWindow")).getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        // getNextStartedActivityForResult yields the pick request, which receiveResult answers
        // with a content Uri.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Picking leads to a crop request, answered below with a 30 by 30 ARGB bitmap in the data
        // extra.
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        AppRun.click(add, R.id.send_suggest);
        // The screen is already finishing right after the click, before the upload reaches the
        // store, so the store is polled afterwards.
        assertTrue(add.isFinishing());
        AppRun.await(() -> app.server.store.list("feedback").size() == stored + 1);

        JSONObject entry = (JSONObject) app.server.store.list("feedback").get(stored);
        assertEquals("发票能否随货寄出？", entry.getString("content"));
        assertEquals("1", entry.getString("user_id"));
        // Only the part of img after its last slash must be a key of the uploads; for example,
        // a/b/x.jpg gives x.jpg.
        assertTrue(app.server.store.uploads.containsKey(entry.getString("img").substring(entry.getString("img").lastIndexOf('/') + 1)));
        // callActivityOnRestart runs the feedback list's restart path, after which the new entry
        // must show.
        new Instrumentation().callActivityOnRestart(feedback);
        awaitText(feedback, "发票能否随货寄出？");
    }

    @Test
    public void changingTheLoginPasswordNeedsTheOldOneAndSignInThenTakesOnlyTheNewOne() throws Exception {
        MainActivity main = app.main("13800000001");
        Activity settings = open(main, tab(main, R.id.main_my), R.id.my_settings);
        AppRun.click(settings, R.id.login_password);
        Activity loginPwd = app.next(settings);
        assertTrue(loginPwd instanceof LoginPwdActivity);
        AppRun.click(loginPwd, R.id.update_Password);
        Activity update = app.next(loginPwd);
        assertTrue(update instanceof UpDatePwdActivity);

        AppRun.type(update, R.id.original_password, "654321");
        AppRun.type(update, R.id.new_password, "abc12345");
        AppRun.type(update, R.id.confirm_new_password, "abc12345");
        AppRun.click(update, R.id.confirm_btn);
        // The wrong old password, 654321 against the stored 123456, is refused, and the stored
        // password stays the same.
        awaitToast("原密码错误");
        JSONObject user = app.server.store.find("users", "user_id", "1");
        assertEquals("123456", user.getString("password"));
        // No screen is started after the refusal.
        assertNull(shadowOf(update).getNextStartedActivity());

        // Only the old password is retyped; both new-password fields keep abc12345 from the first
        // try.
        AppRun.type(update, R.id.original_password, "123456");
        AppRun.click(update, R.id.confirm_btn);
        // The change ends with System.exit, caught as a SecurityException; only after that are the
        // started intent and the stored password checked.
        assertTrue(awaitExit());
        assertEquals(LoginActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abc12345", user.getString("password"));
        awaitToast("密码修改成功，请重新登录");
        // The saved useid is emptied along with the change.
        assertEquals("", update.getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", ""));

        // The old password is now refused, and only abc12345 signs in, landing on
        // registerUi.YindaoYeActivity.
        Activity wrong = app.signInScreen();
        AppRun.type(wrong, R.id.login_name, "13800000001");
        AppRun.type(wrong, R.id.login_pwd, "123456");
        AppRun.click(wrong, R.id.Login_btn);
        awaitToast("登录名或密码错误");
        assertTrue(app.signIn("13800000001", "abc12345") instanceof registerUi.YindaoYeActivity);
    }

    /** Runs the main looper until the app calls System.exit, which is stopped here; false if it never does. */
    private static boolean awaitExit() {
        // The current manager is kept and put back in finally, so later tests run without NoExit.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            // The condition never holds, so await runs until either the exit check throws from the
            // app's code (exit was called) or await gives up with an AssertionError (it was not).
            AppRun.await(() -> false);
            return false;
        } catch (SecurityException e) {
            return true;
        } catch (AssertionError e) {
            return false;
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** Lets everything but System.exit, which UpDatePwdActivity calls after a change. */
    private static class NoExit extends SecurityManager {
        /**
         * Both permission checks do nothing, so this manager blocks no operation other than exit.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing here stops System.exit before the JVM ends, and the exception reaches
            // awaitExit through the await run.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void paymentPasswordIsChangedThroughTheOldOne() throws Exception {
        MainActivity main = app.main("13800000001");
        Activity settings = open(main, tab(main, R.id.main_my), R.id.my_settings);
        AppRun.click(settings, R.id.service_contrac);
        // The agreement page is checked on the way; settings is then waited on until it knows a
        // payment password exists.
        awaitText(app.next(settings), "信用服务协议");
        // The payment-password tap is made only once settings holds has_paypsw "1".
        awaitField(settings, "has_paypsw", "1");
        AppRun.click(settings, R.id.payment_pwd);
        Activity payment = app.next(settings);
        assertTrue(payment instanceof PayMentPwdActivity);
        awaitField(payment, "has_paypsw", "1");
        AppRun.click(payment, R.id.update_Password);
        Activity old = app.next(payment);
        assertTrue(old instanceof ChangePaymentPasswordActivity);
        typeDigits(old, "123456");
        Activity set = app.next(old);
        assertTrue(set instanceof SetPaymentPwdActivity);
        // The old password is passed on as the extra original_password; nothing is sent until the
        // confirm screen.
        assertEquals("123456", set.getIntent().getStringExtra("original_password"));
        typeDigits(set, "654321");
        Activity confirm = app.next(set);
        assertTrue(confirm instanceof ConfirmSetPaymentPwdActivity);
        typeDigits(confirm, "654321");
        JSONObject user = app.server.store.find("users", "user_id", "1");
        // The store keeps the digest from MD5PwdUtils.string2MD5, not the digits themselves.
        AppRun.await(() -> MD5PwdUtils.string2MD5("654321").equals(user.getString("pay_psw")));
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The success dialog's next button leads back to PayMentPwdActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.success_nextOn).performClick();
        assertTrue(app.next(confirm) instanceof PayMentPwdActivity);
    }

    /** Types the digits into the screen's six-box password field and clicks its next button. */
    private static void typeDigits(Activity a, String digits) {
        ((EditText) ((ViewGroup) a.findViewById(R.id.ppe_pwd)).getChildAt(0)).setText(digits);
        // The whole string is set on the field's first child EditText at once, not key by key,
        // before next is clicked.
        AppRun.click(a, R.id.next_on);
    }

    @Test
    public void anotherTraderReachesTheOnlineServiceAndAnAccountManager() throws Exception {
        // A second phone number signs in as another trader with its own chat account and account
        // manager.
        MainActivity main = app.main("13800000900");
        Fragment messages = tab(main, R.id.main_message);
        awaitField(messages, "hxusername", "shop_user_900");
        clickRow(main, R.id.message_lv, 0);
        assertTrue(app.awaitNext(main) instanceof ChatActivity);
        // Opening chat leaves the main screen open.
        assertTrue(!main.isFinishing());
        Activity manager = open(main, tab(main, R.id.main_my), R.id.my_one_to_one);
        assertTrue(manager instanceof OneToOneActivity);
        awaitText(manager, "王经理");
        assertTrue(AppRun.texts(manager).contains("13900001202"));
    }

    @Test
    public void aFailedPaymentPasswordChangeIsRetriedThroughTheOldOne() throws Exception {
        MainActivity main = app.main("13800000001");
        Activity settings = open(main, tab(main, R.id.main_my), R.id.my_settings);
        awaitField(settings, "has_paypsw", "1");
        AppRun.click(settings, R.id.payment_pwd);
        Activity payment = app.next(settings);
        awaitField(payment, "has_paypsw", "1");
        AppRun.click(payment, R.id.update_Password);
        Activity old = app.next(payment);
        typeDigits(old, "111111");
        Activity set = app.next(old);
        typeDigits(set, "654321");
        Activity confirm = app.next(set);
        typeDigits(confirm, "654321");
        // The wrong old password, 111111, is only caught at the confirm step, and the stored
        // digest stays that of 123456.
        awaitToast("原支付密码错误");
        JSONObject user = app.server.store.find("users", "user_id", "1");
        assertEquals(MD5PwdUtils.string2MD5("123456"), user.getString("pay_psw"));
        // The failure dialog is told apart by its faile_On button.
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.faile_On) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.faile_On).performClick();
        // That button finishes all three screens of the flow, and a fresh old-password screen is
        // then started from confirm.
        assertTrue(confirm.isFinishing() && set.isFinishing() && old.isFinishing());

        Activity again = app.next(confirm);
        assertTrue(again instanceof ChangePaymentPasswordActivity);
        typeDigits(again, "123456");
        Activity set2 = app.next(again);
        typeDigits(set2, "654321");
        Activity confirm2 = app.next(set2);
        typeDigits(confirm2, "654321");
        // The retry with 123456 succeeds, and the stored digest becomes that of 654321.
        AppRun.await(() -> MD5PwdUtils.string2MD5("654321").equals(user.getString("pay_psw")));
        AppRun.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.success_nextOn) != null);
    }
}
