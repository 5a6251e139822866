/*
 * Stand-in for JCore, the push SDK's core (cn.jiguang), written from the calls of the two decompiled
 * classes in src/main/java/cn/jiguang. No push service exists in this build: configuration reads
 * give the default, nothing is reported, and no scan runs.
 */
package cn.jiguang.b;

public class a_2 {
    /** The package the SDK was started for; empty, since it never starts here. */
    public static String c_3 = "";
}
