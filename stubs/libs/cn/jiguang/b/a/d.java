/*
 * Stand-in for JCore, the push SDK's core (cn.jiguang), written from the calls of the two decompiled
 * classes in src/main/java/cn/jiguang. No push service exists in this build: configuration reads
 * give the default, nothing is reported, and no scan runs.
 */
package cn.jiguang.b.a;

/** The SDK's stored settings: none are stored, so each read gives its default. */
public class d {
    public static Boolean b(String key, Boolean def) {
        return def;
    }

    /** Whether the SDK is registered and running: never here. */
    public static boolean d() {
        return false;
    }
}
