/*
 * Three fixed source labels, naming web, Android and Apple clients, indexed 0 to 2.
 */
package com.garveno.pkpk.util;

public final class ClientSources {
    public static final String[] sourceNames = new String[] { "来自网页客户端", "来自安卓客户端", "来自苹果客户端" };
}
