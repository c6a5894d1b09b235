/*
 * Request to cancel a game reservation: getParams puts the account id, the inherited token and the
 * game id into a new map on each call.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

public class CancelReserveCardRequest extends BaseAccountRequest {

	private int AccountID;

	public static final String STATUS = "Status";

	/**
	 * 游戏ID
	 */
	private String GameID;

	public int getAccountID() {
		return AccountID;
	}

	public String getGameID() {
		return GameID;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(CancelReserveCardRequest.ACCOUNT_ID, AccountID + "");
		params.put(CancelReserveCardRequest.TOKEN, Token);
		// GameID is a String and goes in unchanged, so an unset game id is stored as a null value,
		// whereas an unset AccountID becomes "0".
		params.put(CancelReserveCardRequest.GAME_ID, GameID);
		return params;
	}

	public void setAccountID(int accountID) {
		AccountID = accountID;
	}

	public void setGameID(String gameID) {
		GameID = gameID;
	}

	@Override
	public String toString() {
		return "CancelReserveCardRequest [AccountID=" + AccountID + ", GameID="
				+ GameID + ", Token=" + Token + "]";
	}

}
