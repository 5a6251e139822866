/*
 * Stand-in for JCore, the push SDK's core (cn.jiguang), written from the calls of the two decompiled
 * classes in src/main/java/cn/jiguang. No push service exists in this build: configuration reads
 * give the default, nothing is reported, and no scan runs.
 */
package cn.jiguang.api;

public class JCoreInterface {
    /** The action that the SDK's services of other apps are found by. */
    public static String a_4 = "cn.jiguang.api.JCoreInterface.SERVICE";
}
