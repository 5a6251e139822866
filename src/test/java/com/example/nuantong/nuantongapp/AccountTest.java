/*
 * Drives the sign-in screen's flows for registering, resubmitting after rejection and resetting a
 * password under Robolectric through AppRun, then checks what the test server's store recorded.
 * Each test gets a fresh AppRun, and so a fresh server, in setUp, and stops it in tearDown. The
 * helpers chain in screen order: registerForm reaches the company form, fillCompany and pickPhotos
 * fill it, and chooseBrandAndSubmit sends it. Sent SMS codes are read from the store's smsCodes
 * map under "type:phone", with type "1" for registering and "2" for a password reset.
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
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import registerUi.AduitIng;
import registerUi.ChooseBrandActivity;
import registerUi.CompanyInfoActivity;
import registerUi.NotPassComInfoActivity;
import registerUi.RegisterActivity;

/** Registering, the review status and resubmission, and resetting the password, from sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Entry i gets the file "given" + i + ".jpg" holding "photo " + i, so the first entry is the
     * upload that the registration test reads back as "photo 0".
     */
    private static final int[] PHOTOS = {R.id.company_info_zhizhao, R.id.company_info_mendian1,
            R.id.company_info_mendian2, R.id.company_info_idcardback, R.id.company_info_idcardfront};
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        // Building AppRun starts a server on a freshly loaded store, so no test sees another's
        // users or codes.
        app = new AppRun();
    }

    @After
    public void tearDown() {
        // Stops this test's server; the next test's AppRun constructs its own.
        app.stop();
    }

    /** The code the stand-in texted to the phone, once the screen has shown that it was sent. */
    private String smsCode(String type, String phone) {
        // The toast is the sign that the send request was answered, so the map is read only after
        // it shows.
        AppRun.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return app.server.store.smsCodes.get(type + ":" + phone);
    }

    /** Register's first step up to the code check, with the sent code or a wrong one; returns the register screen. */
    private Activity registerForm(String phone, boolean rightCode, String pwd, String confirm) throws Exception {
        Activity login = app.signInScreen();
        AppRun.click(login, R.id.tVregister);
        Activity register = app.next(login);
        assertTrue(register instanceof RegisterActivity);
        AppRun.click(register, R.id.iv_argeen);
        Activity agreement = app.next(register);
        AppRun.await(() -> AppRun.texts(agreement).contains("用户注册协议"));
        AppRun.type(register, R.id.et_userphone, phone);
        AppRun.click(register, R.id.btn_send);
        String sent = smsCode("1", phone);
        // A wrong code differs only in its first character: "123456" becomes "223456", and any
        // code not starting with '1' gets a leading "1" instead, so it never equals the sent one.
        AppRun.type(register, R.id.et_code, rightCode ? sent : (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        AppRun.type(register, R.id.et_password, pwd);
        AppRun.type(register, R.id.et_confirmpassword, confirm);
        ((CheckBox) register.findViewById(R.id.check_argee)).setChecked(true);
        AppRun.click(register, R.id.next_btn);
        return register;
    }

    /** Gives each photo field a picture through the gallery result that the screen reads. */
    private void pickPhotos(Activity form) throws Exception {
        for (int i = 0; i < PHOTOS.length; i++) {
            File photo = new File(form.getCacheDir(), "given" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(("photo " + i).getBytes("UTF-8"));
            }
            AppRun.click(form, PHOTOS[i]);
            AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
            // Position 1 is the chooser item that opens the gallery, as the ACTION_PICK check
            // below asserts.
            chooser.getListView().performItemClick(null, 1, 1);
            AppRun.idle();
            // The for-result request is needed to match the answer in receiveResult; the plain
            // started-activity list is checked separately for its action.
            Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, shadowOf(form).getNextStartedActivity().getAction());
            // Hands back the written file's URI as the picked picture, as the gallery would.
            shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
    }

    private void fillCompany(Activity form) {
        AppRun.type(form, R.id.company_info_realname, "赵六");
        AppRun.type(form, R.id.company_info_shopname, "六顺暖通");
        AppRun.type(form, R.id.company_info_province, "河南省");
        AppRun.type(form, R.id.company_info_city, "新乡市");
        AppRun.type(form, R.id.company_info_area, "红旗区");
        AppRun.type(form, R.id.company_info_address, "人民路1号");
    }

    /** Picks the first brand and submits; returns once the brand screen has closed. */
    private void chooseBrandAndSubmit(Activity brands) {
        GridView grid = brands.findViewById(R.id.gv);
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        // Lets the screen's delayed posts after the pick run before the commit button is tapped.
        AppRun.pass(100);
        AppRun.click(brands, R.id.Brand_commit_audit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(brands::isFinishing);
    }

    @Test
    public void newTraderRegistersWithCompanyDataPhotosAndBrandAndWaitsForReview() throws Exception {
        Activity form = app.awaitNext(registerForm("13900000009", true, "abc123", "abc123"));
        assertTrue(form instanceof CompanyInfoActivity);
        fillCompany(form);
        pickPhotos(form);
        AppRun.click(form, R.id.company_info_next);
        Activity brands = app.next(form);
        assertTrue(brands instanceof ChooseBrandActivity);
        chooseBrandAndSubmit(brands);

        JSONObject user = app.server.store.find("users", "phone", "13900000009");
        assertEquals("abc123", user.getString("password"));
        assertEquals("六顺暖通", user.getString("shopname"));
        // State 2 goes with the under-review screen that signing in opens at the end of this test.
        assertEquals(2, user.getIntValue("state"));
        assertEquals("1", user.getJSONArray("brands").getJSONObject(0).getString("bid"));
        String id = user.getString("user_id");
        assertEquals("shop_user_" + id, user.getString("hxusername")); // a chat account and a manager from the store
        assertNotNull(app.server.store.find("managers", "id", user.getString("manager_id")));
        // Waits for one upload per PHOTOS entry, since the uploads can finish after the brand
        // screen has closed.
        AppRun.await(() -> app.server.store.uploads.size() == 5);
        assertEquals("photo 0", new String(app.server.store.uploads.get(id + "-zhizhao.jpg"), "UTF-8"));
        assertTrue(app.signIn("13900000009", "abc123") instanceof AduitIng);
    }

    /** The brand screen of a new trader's filled-in registration, once its brands are shown, with the first picked. */
    private Activity brandsToSubmit(String phone) throws Exception {
        Activity form = app.awaitNext(registerForm(phone, true, "abc123", "abc123"));
        fillCompany(form);
        pickPhotos(form);
        AppRun.click(form, R.id.company_info_next);
        Activity brands = app.next(form);
        GridView grid = brands.findViewById(R.id.gv);
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        AppRun.pass(100);
        AppRun.click(brands, R.id.Brand_commit_audit);
        return brands;
    }

    @Test
    public void aRegistrationThatCannotReachTheServerSaysSoAndStaysOpen() throws Exception {
        Activity brands = brandsToSubmit("13900000007");
        // Stopping the server while the dialog is open makes the confirmed submit fail.
        app.stop(); // the network is gone
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> "网络异常,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(brands.isFinishing());
        // The failed submit must leave no user behind for this phone.
        assertNull(app.server.store.find("users", "phone", "13900000007"));
    }

    @Test
    public void registerMistakesShowWhatIsWrongAndChangeNothing() throws Exception {
        // The count taken first shows that none of the mistakes below adds a user.
        int users = app.server.store.list("users").size();
        Activity register = registerForm("13900000008", false, "abc123", "abc123");
        AppRun.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the register screen open without starting another.
        assertNull(shadowOf(register).getNextStartedActivity());
        // Reads the stored code directly, since the latest toast is now the error and smsCode
        // would wait for the sent-code toast.
        String sent = app.server.store.smsCodes.get("1:13900000008");
        AppRun.type(register, R.id.et_code, sent);
        AppRun.type(register, R.id.et_confirmpassword, "abc124");
        AppRun.click(register, R.id.next_btn);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        AppRun.type(register, R.id.et_confirmpassword, "abc123");
        AppRun.click(register, R.id.next_btn);
        Activity form = app.awaitNext(register);
        // Tapping next on the untouched company form must be refused before any screen starts.
        AppRun.click(form, R.id.company_info_next);
        assertEquals("请填写完整的公司信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(users, app.server.store.list("users").size());
    }

    @Test
    public void rejectedTraderResubmitsAndIsUnderReviewAgain() throws Exception {
        // This phone belongs to the store's user_id 3, whose sign-in opens the rejected screen.
        Activity notPass = app.signIn("13800000003", "123456");
        AppRun.click(notPass, R.id.go_complete);
        Activity form = app.next(notPass);
        assertTrue(form instanceof NotPassComInfoActivity);
        // Waits until the form shows the stored shop name loaded from the server before changing
        // it.
        AppRun.await(() -> AppRun.texts(form).contains("强盛建材"));
        AppRun.type(form, R.id.company_info_shopname, "强盛暖通建材");
        pickPhotos(form);
        AppRun.click(form, R.id.company_info_next);
        // The screen started from the form is the brand screen that gets submitted.
        chooseBrandAndSubmit(app.next(form));

        JSONObject user = app.server.store.find("users", "user_id", "3");
        // Resubmitting puts the same user back to state 2, the under-review state.
        assertEquals(2, user.getIntValue("state"));
        assertEquals("强盛暖通建材", user.getString("shopname"));
        assertTrue(app.signIn("13800000003", "123456") instanceof AduitIng);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        Activity login = app.signInScreen();
        AppRun.click(login, R.id.ForgetPwd_tv);
        Activity reset = app.next(login);
        assertTrue(reset instanceof ForGetPwdActivity);
        AppRun.type(reset, R.id.et_userphoneF, "13800000001");
        AppRun.click(reset, R.id.btn_sendF);
        // Type "2" is the code sent for a password reset.
        AppRun.type(reset, R.id.et_codeF, smsCode("2", "13800000001"));
        AppRun.type(reset, R.id.et_passwordF, "newpass1");
        AppRun.type(reset, R.id.et_confirmpasswordF, "newpass1");
        AppRun.click(reset, R.id.next_btnF);
        Activity done = app.awaitNext(reset);
        assertTrue(done instanceof PwdSuccessFActivity);
        AppRun.click(done, R.id.now_Login);
        // The success screen returns to sign-in.
        assertTrue(app.next(done) instanceof LoginActivity);

        // The store now holds the new password for a user.
        assertNotNull(app.server.store.find("users", "password", "newpass1"));
        // Signing in with the old password must now fail with the error toast.
        Activity wrong = app.signInScreen();
        AppRun.type(wrong, R.id.login_name, "13800000001");
        AppRun.type(wrong, R.id.login_pwd, "123456");
        AppRun.click(wrong, R.id.Login_btn);
        AppRun.await(() -> "登录名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The new password signs in and opens the screen this user reaches after signing in.
        assertTrue(app.signIn("13800000001", "newpass1") instanceof registerUi.YindaoYeActivity);
    }
}
