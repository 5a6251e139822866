/*
 * Drives the app from its launcher through the first-run guide, the splash and sign-in, and checks
 * the screen reached, the stored preferences, the toasts and the server's logged requests. Each
 * test gets a new AppRun in setUp and stops it in tearDown. AppRun launches screens, follows the
 * screen one starts, types, clicks and waits, while its server holds the data the tests read and
 * change. signInScreen marks the first run as done so a launch skips the guide, and signIn builds
 * on it to type a phone and password. The sign-in tests use phone numbers whose accounts are
 * approved, under review or rejected.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.procntviewpagerFragment.ProcntAcitivity;
import com.example.nuantong.nuantongapp.procntviewpagerFragment.ProviewpagerFragment3;
import com.example.nuantong.nuantongapp.procntviewpagerFragment.ProviewpagerFragment4;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import registerUi.AduitIng;
import registerUi.YindaoYeActivity;

/** The first-run guide and splash, and sign-in, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * Made anew for each test, so server data changed by one test is not seen by the next.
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

    private static SharedPreferences prefs(String name) {
        return AppRun.context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A later start: launcher, splash, sign-in (no saved user). */
    private Activity signInScreen() throws Exception {
        // With isFirstIn false the launcher skips the guide; commit writes it at once, before
        // launch reads it.
        prefs("first_pref").edit().putBoolean("isFirstIn", false).commit();
        Activity splash = app.next(app.launch());
        assertTrue(splash instanceof YindaoYeActivity);
        return app.next(splash);
    }

    @Test
    public void firstStartShowsTheGuideThenTheSplashThenSignIn() throws Exception {
        Activity launcher = app.launch();
        assertTrue(launcher instanceof GuidepageActivity);
        Activity guide = app.next(launcher);
        assertTrue(guide instanceof ProcntAcitivity);
        // The read defaults to true, so false here proves the launcher already stored that the
        // guide was shown before passing on.
        assertFalse(prefs("first_pref").getBoolean("isFirstIn", true));
        ViewPager pager = guide.findViewById(R.id.vp_pro);
        // The pager gets its adapter only once the guide's pages are known, so the count is read
        // after waiting for it.
        AppRun.await(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());

        // Index 3 is the last of the four pages; idling lets the pager create that page's fragment
        // before it is looked up.
        pager.setCurrentItem(3);
        AppRun.idle();
        Fragment last = ((ProcntAcitivity) guide).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProviewpagerFragment4).findFirst().get();
        // The click is repeated inside the wait until the guide has started a screen, since the
        // page's button may not lead on at the first try.
        AppRun.await(() -> {
            last.getView().findViewById(R.id.go_into).performClick();
            return shadowOf(guide).peekNextStartedActivity() != null;
        });
        Activity splash = app.next(guide);
        assertTrue(splash instanceof YindaoYeActivity);
        assertTrue(app.next(splash) instanceof LoginActivity);
    }

    /** A first start where the network goes once the guide knows its pages: the last page says so and still leads on. */
    private void lastGuidePageWithoutNetworkLeadsOn(Class<? extends Fragment> lastPage) throws Exception {
        Activity guide = app.next(app.launch());
        ViewPager pager = guide.findViewById(R.id.vp_pro);
        AppRun.await(() -> pager.getAdapter() != null);
        // Stopping the server here means the pages are already known but what the last page loads
        // next cannot be fetched.
        app.stop(); // the network is gone
        // getCount() - 1 is 3 with four guide pages and 2 with three, so the same steps reach
        // whichever page is last.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppRun.await(() -> "网络异常,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        Fragment last = ((ProcntAcitivity) guide).getSupportFragmentManager().getFragments().stream()
                .filter(lastPage::isInstance).findFirst().get();
        AppRun.await(() -> {
            last.getView().findViewById(R.id.go_into).performClick();
            return shadowOf(guide).peekNextStartedActivity() != null;
        });
        assertTrue(app.next(guide) instanceof YindaoYeActivity);
    }

    @Test
    public void theLastOfFourGuidePagesWithoutNetworkSaysSoAndLeadsOn() throws Exception {
        lastGuidePageWithoutNetworkLeadsOn(ProviewpagerFragment4.class);
    }

    @Test
    public void theLastOfThreeGuidePagesWithoutNetworkSaysSoAndLeadsOn() throws Exception {
        // Removing the stored guide entry at index 3 leaves three, so the last page becomes
        // ProviewpagerFragment3.
        app.server.store.list("guide").remove(3);
        lastGuidePageWithoutNetworkLeadsOn(ProviewpagerFragment3.class);
    }

    @Test
    public void laterStartGoesStraightToTheSplashAndOnToSignIn() throws Exception {
        assertTrue(signInScreen() instanceof LoginActivity);
    }

    private Activity signIn(String phone, String password) throws Exception {
        Activity login = signInScreen();
        AppRun.type(login, R.id.login_name, phone);
        AppRun.type(login, R.id.login_pwd, password);
        AppRun.click(login, R.id.Login_btn);
        return login;
    }

    @Test
    public void approvedUserReachesMainAndIsRemembered() throws Exception {
        // awaitNext is needed because the screen opens only after the server answers; an approved
        // user goes to the splash, not straight to the main screen.
        Activity splash = app.awaitNext(signIn("13800000001", "123456"));
        assertTrue(splash instanceof YindaoYeActivity);
        assertEquals("1", prefs("user").getString("useid", ""));
        assertEquals("1", prefs("user").getString("groupid", ""));
        // Only the user and group ids are kept; no password is stored.
        assertFalse(prefs("user").contains("password"));
        // Lets the splash's time pass before following it on.
        AppRun.pass(3000);
        Activity main = app.next(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(AppRun.texts(main).containsAll(java.util.Arrays.asList("首页", "进货单", "订单", "消息", "我的")));
    }

    @Test
    public void userUnderReviewSeesTheReviewScreen() throws Exception {
        assertTrue(app.awaitNext(signIn("13800000002", "123456")) instanceof AduitIng);
        // Nothing is stored for a user under review, so the empty default is read back.
        assertEquals("", prefs("user").getString("useid", ""));
    }

    @Test
    public void rejectedUserSeesTheReason() throws Exception {
        Activity notPass = app.awaitNext(signIn("13800000003", "123456"));
        assertTrue(notPass instanceof NotPassActivity);
        assertEquals("营业执照照片不清晰，请重新上传", ((TextView) notPass.findViewById(R.id.notPass_msg)).getText().toString());
    }

    @Test
    public void refusedSignInsStayOnTheSignInScreen() throws Exception {
        // An empty login name is refused with a toast before any request.
        Activity login = signIn("", "123456");
        assertEquals("请输入登录名", ShadowToast.getTextOfLatestToast());

        AppRun.type(login, R.id.login_name, "13800000001");
        AppRun.type(login, R.id.login_pwd, "wrong1");
        AppRun.click(login, R.id.Login_btn);
        AppRun.await(() -> "登录名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started, so the user stays on sign-in.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        // Exactly one login request was logged: the empty-name try sent none, and only the
        // wrong-password try reached the server.
        assertEquals(1, app.server.requests.stream().filter("app.php:login"::equals).count());
    }
}
