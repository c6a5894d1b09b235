/*
 * Holds a game's listing data and turns its packed URL strings into GameUrl lists. getApkUrls and
 * getDataUrls split downUrl and appDataUrl on CRLF and parse each line with GameUrl.fromString.
 * Each caches its list on the first call that builds it, so later changes to those strings are not
 * seen. The rating, size and version helpers derive display values from praise, despise,
 * packageSize and versionNumber.
 */
package com.garveno.pkpk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Game implements Serializable {
    private static final long serialVersionUID = 1L;
    public String gameName;
    public int gid;
    public String icon;
    public String downUrl;
    public String packageName;
    public String versionNumber;
    private int versionCode;
    public float packageSize;
    @Deprecated
    public String zipUrl;
    private List<GameUrl> apkUrls;
    private List<GameUrl> dataUrls;
    public String appDataUrl; // 游戏数据
    public int iType;
    public String intro;
    public int praise; // 赞
    public int despise; // 踩
    public int downloads; // 下载次数
    public String language;
    public String versions;
    
    /**
     * Reads the deprecated zipUrl field, which setApkUrl writes, not downUrl.
     */
    public String getApkUrl() {
        return zipUrl;
    }
    
    /**
     * Returns null when downUrl is empty. Otherwise it returns a list with at most one entry, the
     * first line titled LOCAL_TITLE, or an empty list if no line has that title. Lines that fail
     * to parse are skipped.
     */
    public List<GameUrl> getApkUrls() {
        if (TextUtils.isEmpty(downUrl)) {
            return null;
        }
        if (apkUrls == null) {
            String[] vs = downUrl.split("\r\n");
            int len = vs.length;
            if (len > 0) {
                apkUrls = new ArrayList<GameUrl>();
                // Only the first local download entry is kept
                for (int i = 0; i < len; i++) {
                    String s = vs[i];
                    if (!TextUtils.isEmpty(s)) {
                        GameUrl obj = GameUrl.fromString(s);
                        if (obj != null && obj.title.equals(GameUrl.LOCAL_TITLE)) {
                            apkUrls.add(obj);
                            break;
                        }
                    }
                }
            }
        }
        return apkUrls;
    }
    
    public String getComPName() {
        return packageName;
    }
    
    /**
     * Keeps every parsed line whose title is not LOCAL_TITLE, the reverse of getApkUrls. While
     * appDataUrl is empty and nothing is cached, it returns null.
     */
    public List<GameUrl> getDataUrls() {
        if (dataUrls == null && !TextUtils.isEmpty(appDataUrl)) {
            String[] vs = appDataUrl.split("\r\n");
            int len = vs.length;
            if (len > 0) {
                dataUrls = new ArrayList<GameUrl>();
                for (int i = 0; i < len; i++) {
                    String s = vs[i];
                    if (!TextUtils.isEmpty(s)) {
                        GameUrl obj = GameUrl.fromString(s);
                        if (obj != null && !obj.title.equals(GameUrl.LOCAL_TITLE)) {
                            dataUrls.add(obj);
                        }
                    }
                }
            }
        }
        return dataUrls;
    }
    
    public int getGameId() {
        return gid;
    }
    
    public String getGameInfo() {
        return intro;
    }
    
    /**
     * Percentage of praise among all votes, truncated: praise 2 and despise 1 give 200/3 = 66.67,
     * returned as 66.
     */
    public int getRating() {
        return (int)(this.praise * 100d / (praise + despise));
    }

    /**
     * Same ratio on a ten-point scale, e.g. 3 and 1 give "7.5". With no votes it gives "0.0", as
     * getRating gives 0.
     */
    public String getRatingF() {
        return String.format("%.1f", praise + despise == 0 ? 0d : praise * 10d / (praise + despise));
    }
    
    public String getGameName() {
        return gameName;
    }
    
    public String getIcoUrl() {
        return icon;
    }
    
    public String getLanguage() {
        return language;
    }
    
    public String getSize() {
        // Values over 1000 are shown in G with two decimals, so 1536 gives "1.50G". Smaller ones
        // print the float as is, so 512 gives "512.0M".
        return packageSize > 1000 ? String.format("%.2fG", packageSize / 1024): packageSize + "M";
    }
    
    /**
     * Parses versionNumber the first time and caches it; a null or non-numeric versionNumber gives
     * 1. A parsed value below 1 is stored but parsed again on the next call, as is any versionCode
     * set below 1.
     */
    public int getVersionCode() {
        if (versionCode < 1) {
            try {
                versionCode = Integer.parseInt(versionNumber);
            } catch (Exception e) {
                versionCode = 1;
            }
        }
        return versionCode;
    }
    
    public void setApkUrl(String apkUrl) {
        this.zipUrl = apkUrl;
    }
    
    public void setComPName(String comPName) {
        this.packageName = comPName;
    }
    
    public void setGameId(int gameId) {
        this.gid = gameId;
    }
    
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
    
    public void setIcoUrl(String icoUrl) {
        this.icon = icoUrl;
    }
    
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
