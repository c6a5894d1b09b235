/*
 * Serializable record of one game in a user's list: id, name, download date, download link and
 * icon link, all held exactly as given through plain setters and getters.
 */
package com.garveno.pkpk.model.account;

import java.io.Serializable;

public class UserGame implements Serializable {

	/**
	 * 游戏Id
	 */
	private int GameID;

	/**
	 * 游戏名
	 */
	private String GameName;

	/**
	 * 游戏下载的日期
	 */
	private String DownloadDate;

	/**
	 * 游戏下载的地址
	 */
	private String DownloadURL;

	private String GameIcon;

	private static final long serialVersionUID = 1L;

	public String getDownloadDate() {
		return DownloadDate;
	}

	public String getDownloadURL() {
		return DownloadURL;
	}

	public int getGameID() {
		return GameID;
	}

	public String getGameIcon() {
		return GameIcon;
	}

	public String getGameName() {
		return GameName;
	}

	/**
	 * The download date is kept as the supplied String; no parsing or format check happens here.
	 */
	public void setDownloadDate(String downloadDate) {
		DownloadDate = downloadDate;
	}

	public void setDownloadURL(String downloadURL) {
		DownloadURL = downloadURL;
	}

	public void setGameID(int gameID) {
		GameID = gameID;
	}

	public void setGameIcon(String gameIcon) {
		GameIcon = gameIcon;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}

	/**
	 * Prints every field in declaration order, with null for any unset string.
	 */
	@Override
	public String toString() {
		return "UserGame [GameID=" + GameID + ", GameName=" + GameName
				+ ", DownloadDate=" + DownloadDate + ", DownloadURL="
				+ DownloadURL + ", GameIcon=" + GameIcon + "]";
	}
}
