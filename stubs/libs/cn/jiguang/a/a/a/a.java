/*
 * Stand-in for JCore, the push SDK's core (cn.jiguang), written from the calls of the two decompiled
 * classes in src/main/java/cn/jiguang. No push service exists in this build: configuration reads
 * give the default, nothing is reported, and no scan runs.
 */
package cn.jiguang.a.a.a;

import android.content.Context;

/** When the WiFi scan may run next: never, since no report service exists. */
public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public boolean b(Context context, String network) {
        return false;
    }

    /** The wait between scans, in milliseconds. */
    public static long b() {
        return 24L * 60 * 60 * 1000;
    }
}
