/*
 * Serializable holder for one followed user's id and nickname, filled through setters and read
 * through getters; toString prints both, showing 0 for an unset id and null for an unset nickname.
 */
package com.garveno.pkpk.model.account;

import java.io.Serializable;

/**
 * 关注的用户
 */
public class AttentionUser implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 关注的用户id
	 */
	private int AccountID;

	/**
	 * 关注的用户昵称
	 */
	private String Nickname;

	public int getAccountID() {
		return AccountID;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setAccountID(int accountID) {
		AccountID = accountID;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	@Override
	public String toString() {
		return "AttentionUser [AccountID=" + AccountID + ", Nickname="
				+ Nickname + "]";
	}
}
