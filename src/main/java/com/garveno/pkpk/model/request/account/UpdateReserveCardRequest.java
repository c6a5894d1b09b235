/*
 * Request to change a game reservation's download state: getParams sends account id, token, game
 * id and status in a new map, using the Status key this class declares itself.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

public class UpdateReserveCardRequest extends BaseAccountRequest {

	private int AccountID;

	public static final String STATUS = "Status";

	/**
	 * 游戏ID
	 */
	private String GameID;

	/**
	 * 是否下载  1：是，0：否（默认）
	 */
	private int Status;

	public int getAccountID() {
		return AccountID;
	}

	public String getGameID() {
		return GameID;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(UpdateReserveCardRequest.ACCOUNT_ID, AccountID + "");
		params.put(UpdateReserveCardRequest.TOKEN, Token);
		params.put(UpdateReserveCardRequest.GAME_ID, GameID);
		// Status is turned into text without a range check, so any int, not only 1 or 0, is passed
		// through; an unset status becomes "0".
		params.put(UpdateReserveCardRequest.STATUS,  Status + "");
		return params;
	}

	public int getStatus() {
		return Status;
	}

	public void setAccountID(int accountID) {
		AccountID = accountID;
	}

	public void setGameID(String gameID) {
		GameID = gameID;
	}

	public void setStatus(int status) {
		Status = status;
	}

	@Override
	public String toString() {
		return "UpdateReserveCardRequest [AccountID=" + AccountID + ", GameID="
				+ GameID + ", Status=" + Status + ", Token=" + Token + "]";
	}

}
