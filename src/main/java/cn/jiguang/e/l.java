/*
 * Finds other installed apps' services that answer a shared intent action, and checks each
 * candidate package before listing it. It can also start a delayed background job on its own
 * thread. Log messages and several lookup keys come from the z table, which the static initializer
 * builds once by XOR-decoding sixteen entries in order. access$5500 filters the resolved services
 * and calls the private a(PackageManager, String) check once per package; a(Context, long) only
 * hands its arguments to a new thread.
 */
package cn.jiguang.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;

import java.util.ArrayList;
import java.util.List;

public final class l {
    /**
     * Holds sixteen strings, indexed 0 to 15, and is assigned only after the last one is decoded.
     * Slot 2 is the log tag passed to every log call in this class.
     */
    static final String[] z;

    // Decodes the obfuscated string table
    static {
        // index is the slot the next decoded entry goes into. state selects which slot follows; it
        // starts at -1 so that the default case fills slot 0 first.
        String[] strings = new String[16];
        int index = 0;
        String encoded = "";
        int state = -1;
        outer:
        while (true) {
            // Each pass of the outer loop handles one entry: its chars are XORed in place, then
            // the result is interned into the current slot.
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int skipDecode;
            // Both branches lead to the decode step; for entries longer than one char, pos is
            // first checked against length before any char changes.
            if (length <= 1) {
                skipDecode = 0;
            } else {
                skipDecode = 1;
            }
            while (true) {
                if (skipDecode == 0) {
                    int keyPos = pos;
                    char[] target = chars;
                    while (true) {
                        char c = target[pos];
                        int key;
                        // The key for a char depends on its position modulo 5, so the five values
                        // repeat: positions 0, 5 and 10 use the first value, positions 1, 6 and 11
                        // the second, and so on.
                        switch (keyPos % 5) {
                            case 0:
                                key = 46;
                                break;
                            case 1:
                                key = 87;
                                break;
                            case 2:
                                key = 2;
                                break;
                            case 3:
                                key = 32;
                                break;
                            default:
                                key = 60;
                                break;
                        }
                        // XOR with the same key is its own inverse, so one application per char
                        // restores the text. One char changes per pass before control returns to
                        // the length check.
                        target[pos] = (char) (key ^ c);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        target = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    skipDecode = 1;
                    continue;
                }
                // Once pos reaches length, every char has been processed and the entry is
                // complete.
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // The state chain fills the slots in order: state -1 writes slot 0, state 0
                    // writes slot 1, and in general state k writes slot k+1 and moves to k+1,
                    // until state 14 writes slot 15.
                    switch (state) {
                        case 0:
                            strings[index] = value;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            strings[index] = value;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            strings[index] = value;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            strings[index] = value;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            strings[index] = value;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            strings[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            strings[index] = value;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        case 7:
                            strings[index] = value;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue outer;
                        case 8:
                            strings[index] = value;
                            index = 10;
                            encoded = "";
                            state = 9;
                            continue outer;
                        case 9:
                            strings[index] = value;
                            index = 11;
                            encoded = "";
                            state = 10;
                            continue outer;
                        case 10:
                            strings[index] = value;
                            index = 12;
                            encoded = "";
                            state = 11;
                            continue outer;
                        case 11:
                            strings[index] = value;
                            index = 13;
                            encoded = "";
                            state = 12;
                            continue outer;
                        case 12:
                            strings[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            continue outer;
                        case 13:
                            strings[index] = value;
                            index = 15;
                            encoded = "";
                            state = 14;
                            continue outer;
                        case 14:
                            strings[index] = value;
                            // Because z is published only here, no reader ever sees the table half
                            // filled.
                            z = strings;
                            break outer;
                        default:
                            strings[index] = value;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }
                // Not yet at the end, so control goes back to decode the next char.
                skipDecode = 0;
            }
        }
    }

    // Collects exported, enabled services of other packages that pass the trust check
    static List access$5500(Context context) {
        cn.jiguang.c.d.c(z[2], z[13]);
        List<ComponentName> list;
        // The result is null here and when no service resolves, but an empty list when services
        // resolve and none pass the filter.
        if (context == null) {
            cn.jiguang.c.d.g(z[2], z[11]);
            list = null;
        } else {
            list = new ArrayList<>();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            // Only services that declare the action held in JCoreInterface.a_4 come back from the
            // query below.
            intent.setAction(JCoreInterface.a_4);
            List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
            if (services != null && services.size() != 0) {
                for (int i = 0; i < services.size(); i++) {
                    ServiceInfo serviceInfo = services.get(i).serviceInfo;
                    String name = serviceInfo.name;
                    String packageName = serviceInfo.packageName;
                    // A service is kept only if all of these hold: it has a non-empty class and
                    // package name; it is exported and enabled, so other apps can reach it; it is
                    // not in the package held by cn.jiguang.b.a_2.c_3; and its package passes
                    // a(PackageManager, String).
                    if (name != null && packageName != null && !TextUtils.isEmpty(name)
                            && !TextUtils.isEmpty(packageName) && serviceInfo.exported && serviceInfo.enabled
                            && !cn.jiguang.b.a_2.c_3.equals(packageName) && a(packageManager, packageName)) {
                        cn.jiguang.c.d.c(z[2],
                                new StringBuilder(z[12]).append(packageName).append("").append(name).append("")
                                        .toString());
                        // ComponentName pairs the package with the class, so the caller can target
                        // that exact service.
                        list.add(new ComponentName(packageName, name));
                    }
                }
            } else {
                list = null;
            }
        }
        return list;
    }

    /**
     * Hands delay and context to a new m instance, runs it on its own thread and returns without
     * waiting.
     */
    public static void a(Context context, long delay) {
        try {
            cn.jiguang.c.d.c(z[2], z[14]);
            new Thread(new m(delay, context)).start();
        } catch (OutOfMemoryError e) {
            cn.jiguang.c.d.g(z[2], z[15]);
        }
    }

    /**
     * A package passes only when all of these hold: the permission named by the package name plus
     * the z[6] suffix is granted to it; its manifest metadata holds a 24-character string under
     * key z[8]; and a service with class name z[4] resolves in it. For example, a granted
     * permission, a 24-char value and one resolved service give true, while a 23-char value gives
     * false.
     */
    private static boolean a(PackageManager packageManager, String packageName) {
        if (packageManager != null && !TextUtils.isEmpty(packageName)) {
            try {
                // checkPermission returns 0, PERMISSION_GRANTED, when the package holds the
                // permission; the value is logged before it is tested.
                int permission = packageManager.checkPermission(packageName + z[6], packageName);
                // GET_META_DATA is required for metaData to be filled in; a package that is not
                // installed throws NameNotFoundException, which is caught below.
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    String appKey = appInfo.metaData.getString(z[8]);
                    Intent intent = new Intent();
                    // An explicit intent that names one class resolves only if that package
                    // declares that service.
                    intent.setClassName(packageName, z[4]);
                    List<ResolveInfo> list = packageManager.queryIntentServices(intent, 0);
                    cn.jiguang.c.d.e(z[2], (new StringBuilder(z[7])).append(permission).append(z[9]).append(appKey).append(z[3]).append(list == null ? (Object) z[5] : (Object) Integer.valueOf(list.size())).toString());
                    // The conditions are tested only after logging, so on a failure the log still
                    // shows the permission result, the key and the service count.
                    if (permission == 0 && list != null && list.size() != 0 && !TextUtils.isEmpty(appKey) && appKey.length() == 24) {
                        return true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Both failure paths log and fall through to return false, so lookup errors never
                // propagate to access$5500.
                cn.jiguang.c.d.g(z[2], (new StringBuilder(z[0])).append(packageName).toString());
            } catch (Exception e) {
                cn.jiguang.c.d.g(z[2], (new StringBuilder(z[1])).append(e).toString());
            }
        } else {
            // A null manager or an empty package name is rejected without any lookup.
            cn.jiguang.c.d.c(z[2], z[10]);
        }

        return false;
    }
}
