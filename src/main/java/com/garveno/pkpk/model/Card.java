/*
 * Extends SCard with card and download fields, plus helpers that map cType to a name in TYPES,
 * return downUrl as the APK URL and derive an int version from versionNumber.
 */
package com.garveno.pkpk.model;

public class Card extends SCard {
    private static final long serialVersionUID = 1L;
    public static final String[] TYPES = new String[] { "礼包", "激活码", "新手卡",
                                                       "特权码" };
    public String Intro;
    public String addtime;
    public String amoyNoTime;
    public int cType;
    public String downUrl;
    public String isUsed;
    public String packageName;
    public String sTime;
    public String usedTime;
    private int versionCode;
    public String versionNumber;
    public String versions;
    @Deprecated
    public String zipUrl;

    /**
     * cType counts from 1: cType 2 gives TYPES[1], and 0 or below clamps to TYPES[0]. Callers must
     * keep it at most 4, the length of TYPES.
     */
    public String getTypeName() {
        int n = cType - 1;
        if (n < 0)
            n = 0;
        return TYPES[n];
    }

    public String getApkUrl() {
        return downUrl;
    }

    /**
     * Parses versionNumber on first use and caches the result, falling back to 1 if parsing
     * throws; for example "12" gives 12.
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

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
