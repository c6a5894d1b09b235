/*
 * Pairs a download source title with its URL, and parses the comma-separated lines used in Game's
 * URL strings.
 */
package com.garveno.pkpk.model;

import android.text.TextUtils;

import java.io.Serializable;

public class GameUrl implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String LOCAL_TITLE = "本地下载";
    public String title; // 下载资源方式
    public String url; // 下载远程地址

    public GameUrl(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Returns null unless splitting on commas gives exactly two non-empty parts. So a URL
     * containing a comma, or a line with nothing after its comma, yields null.
     */
    public static GameUrl fromString(String s) { // 本地下载,http://xxx
        String[] sa = s.split(",");
        if (sa.length == 2) {
            if (!TextUtils.isEmpty(sa[0]) && !TextUtils.isEmpty(sa[1])) {
                return new GameUrl(sa[0], sa[1]);
            }
        }
        return null;
    }
}
