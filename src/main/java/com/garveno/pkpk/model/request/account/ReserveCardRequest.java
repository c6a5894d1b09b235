/*
 * Request to reserve a game: getParams writes account id, token, game id and a push user id into a
 * new map, the last keyed through the base class constant directly.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

public class ReserveCardRequest extends BaseAccountRequest {

	private int AccountID;

	/**
	 * 游戏ID
	 */
	private String GameID;

	private String BaiduPushUserID;

	public int getAccountID() {
		return AccountID;
	}

	public String getBaiduPushUserID() {
		return BaiduPushUserID;
	}

	public String getGameID() {
		return GameID;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ReserveCardRequest.ACCOUNT_ID, AccountID + "");
		params.put(ReserveCardRequest.TOKEN, Token);
		params.put(ReserveCardRequest.GAME_ID, GameID);
		// BaiduPushUserID is passed as a String unchanged, so if its setter was never called the
		// map holds a null value under that key.
		params.put(BaseAccountRequest.BAIDUPUSH_USER_ID, BaiduPushUserID);
		return params;
	}

	public void setAccountID(int accountID) {
		AccountID = accountID;
	}

	public void setBaiduPushUserID(String baiduPushUserID) {
		BaiduPushUserID = baiduPushUserID;
	}

	public void setGameID(String gameID) {
		GameID = gameID;
	}

	@Override
	public String toString() {
		return "ReserveCardRequest [AccountID=" + AccountID + ", Token="
				+ Token + ", GameID=" + GameID + ", BaiduPushUserID="
				+ BaiduPushUserID + "]";
	}

}
