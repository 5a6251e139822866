/*
 * Stand-in for JCore, the push SDK's core (cn.jiguang), written from the calls of the two decompiled
 * classes in src/main/java/cn/jiguang. No push service exists in this build: configuration reads
 * give the default, nothing is reported, and no scan runs.
 */
package cn.jiguang.a.a.a;

import android.content.Context;
import android.net.wifi.WifiManager;

/** The WiFi scan thread: it has no report service to send to, so it ends at once. */
public class h extends Thread {

    public h(WifiManager wifiManager, String network, Context context, int timeoutSeconds, int rounds, byte mode) {
        super("wifi-scan");
    }
}
