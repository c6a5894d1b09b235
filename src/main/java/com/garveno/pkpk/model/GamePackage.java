/*
 * Pairs a game id and package name with its version, and derives an int version lazily from
 * versionNumber the same way Game does.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

public class GamePackage implements Serializable {
	private static final long serialVersionUID = 1L;
	public int gid; // 游戏id
	public String versionNumber; // 游戏版本号
	private int versionCode;
	public String packageName; // 游戏包名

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
	/**
	 * Omits versionCode, so only the raw versionNumber string is shown.
	 */
	@Override
	public String toString() {
		return "GamePackage [gid=" + gid + ", versionNumber=" + versionNumber
				+ ", packageName=" + packageName + "]";
	}
}
