package com.example.nuantong.nuantongapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;
import shopserver.ShopStore;

/**
 * Runs the app as a user would under Robolectric: the shop server stand-in, the manifest's launcher,
 * and the activities each screen starts.
 */
public class AppRun {
    public final ShopServer server;

    public AppRun() throws Exception {
        server = new ShopServer(ShopStore.load()).start();
        // On a device the app's own task is the running one; Robolectric starts with none.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context(), GuidepageActivity.class);
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        // Fresco's native-library loader (the goods detail starts it) looks in the app's library folder.
        context().getApplicationInfo().nativeLibraryDir = context().getCacheDir().getPath();
        // Each test is a new start of the app; the process-wide LocalBroadcastManager would keep the last one's receivers.
        Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
        local.setAccessible(true);
        local.set(null, null);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public void stop() {
        server.stop();
    }

    /** Starts the activity that the manifest names as launcher. */
    public Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        List<ResolveInfo> found = context().getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        return start(new Intent(context(), Class.forName(name)));
    }

    /** A later start (the guide seen before) up to the sign-in screen. */
    public Activity signInScreen() throws ClassNotFoundException {
        context().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        return next(next(launch()));
    }

    /** Signs in on the sign-in screen as a user would and returns the screen it opens next. */
    public Activity signIn(String phone, String password) throws ClassNotFoundException {
        Activity login = signInScreen();
        type(login, R.id.login_name, phone);
        type(login, R.id.login_pwd, password);
        click(login, R.id.Login_btn);
        return awaitNext(login);
    }

    /** Signs in an approved user (password 123456) and follows the splash to MainActivity. */
    public MainActivity main(String phone) throws ClassNotFoundException {
        Activity splash = signIn(phone, "123456");
        pass(3000);
        return (MainActivity) next(splash);
    }

    /** Signs out, as a second user on the same device must before signing in. */
    public static void signOut() {
        context().getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Signs in, opens the "my" tab and taps one of its entries; returns the screen it opens. */
    public Activity myEntry(String phone, int entry) throws ClassNotFoundException {
        MainActivity main = main(phone);
        click(main, R.id.main_my);
        click(main, entry);
        return next(main);
    }

    /** Hands the WeChat callback screen the paid answer that WeChat would send (test code only); returns the screen it opens. */
    public Activity paidByWeChat(Activity entry) throws ClassNotFoundException {
        PayResp paid = new PayResp();
        paid.errCode = 0;
        ((WXPayEntryActivity) entry).onResp(paid);
        return next(entry);
    }

    /** Stands in for an installed WeChat app on screen a (its field "api"): it supports payment and takes the request. */
    public static void weChatInstalled(Activity a) throws ReflectiveOperationException {
        Field api = a.getClass().getDeclaredField("api");
        api.setAccessible(true);
        api.set(a, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("getWXAppSupportAPI") ? 0x28000000
                        : method.getReturnType() == boolean.class ? true : null));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    /** The activity that a started next, or null when it started none. */
    public Activity next(Activity a) throws ClassNotFoundException {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : start(i);
    }

    /** Waits up to 10 s for screen a to start another, running the main looper meanwhile. */
    public Activity awaitNext(Activity a) throws ClassNotFoundException {
        final Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        if (i[0].getComponent() == null) throw new AssertionError("implicit intent " + i[0]);
        return start(i[0]);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (timers, delayed posts). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no thread runs code of screen class c (its requests have all answered and posted), then runs what they posted. */
    public static void awaitThreadsLeave(Class<?> c) {
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(c.getName())));
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText) {
                t = ((EditText) v).getHint();
            }
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
