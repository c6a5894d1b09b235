/*
 * Request for following another user: callers set their own account id, the followed account id
 * and the inherited token, then getParams turns them into a fresh string map of parameters on each
 * call.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

public class AttentionUserRequest extends BaseAccountRequest {

	/**
	 * 用户id
	 */
	private int AccountID;

	/**
	 * 关注的用户id
	 */
	private int AttentionAccountID;

	public int getAccountID() {
		return AccountID;
	}

	public int getAttentionAccountID() {
		return AttentionAccountID;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Ints become decimal strings by concatenation, so an id never set is sent as "0"; a token
		// never set goes in as a null value.
		params.put(AttentionUserRequest.ACCOUNT_ID, AccountID + "");
		params.put(AttentionUserRequest.ATTENTION_ACCOUNT_ID,
				AttentionAccountID + "");
		params.put(AttentionUserRequest.TOKEN, Token);
		return params;
	}

	public void setAccountID(int accountID) {
		AccountID = accountID;
	}

	public void setAttentionAccountID(int attentionAccountID) {
		AttentionAccountID = attentionAccountID;
	}

	@Override
	public String toString() {
		return "AttentionUserRequest [AccountID=" + AccountID
				+ ", AttentionAccountID=" + AttentionAccountID + ", Token="
				+ Token + "]";
	}

}
