/*
 * Serializable record of one reserved game: id, APK download link, name, icon link, source value
 * and a downloaded flag, each set and read through plain accessors with no checks.
 */
package com.garveno.pkpk.model.account;

import java.io.Serializable;

public class ReservedGame implements Serializable {

	/**
	 * 游戏Id
	 */
	private int GameId;

	/**
	 * Apk的下载地址
	 */
	private String ApkUrl;

	/**
	 * 游戏名
	 */
	private String GameName;

	/**
	 * 图标地址
	 */
	private String IcoUrl;

	/**
	 * 游戏来源
	 */
	private float GameSource;

	/**
	 * 是否已经下载 1:已下载；0:未下载
	 */
	private int Status;

	private static final long serialVersionUID = 1L;

	public String getApkUrl() {
		return ApkUrl;
	}

	public int getGameId() {
		return GameId;
	}

	public String getGameName() {
		return GameName;
	}

	public float getGameSource() {
		return GameSource;
	}

	public String getIcoUrl() {
		return IcoUrl;
	}

	public int getStatus() {
		return Status;
	}

	public void setApkUrl(String apkUrl) {
		ApkUrl = apkUrl;
	}

	public void setGameId(int gameId) {
		GameId = gameId;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}

	public void setGameSource(float gameSource) {
		GameSource = gameSource;
	}

	public void setIcoUrl(String icoUrl) {
		IcoUrl = icoUrl;
	}

	/**
	 * Stores any int exactly as given; nothing here limits it to the two values documented on the
	 * field.
	 */
	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * Lists all six fields in declaration order; GameSource is a float, so a source of 3 prints as
	 * 3.0.
	 */
	@Override
	public String toString() {
		return "ReservedGame [GameId=" + GameId + ", ApkUrl=" + ApkUrl
				+ ", GameName=" + GameName + ", IcoUrl=" + IcoUrl
				+ ", GameSource=" + GameSource + ", Status=" + Status + "]";
	}

}
