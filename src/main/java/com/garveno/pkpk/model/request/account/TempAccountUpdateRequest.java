/*
 * Request that turns a temporary account into a full one: it keeps the existing account id plus
 * the new account name and password, and getParams adds the inherited token.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

/**
 * 临时用户升级正式用户请求对象
 */
public class TempAccountUpdateRequest extends BaseAccountRequest {

	private int AccountID;
	
	private String Account;
	
	private String Password;

	public String getAccount() {
		return Account;
	}

	public int getAccountID() {
		return AccountID;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// The token sits beside the new credentials, so setToken must be called before getParams
		// or the map holds null under the token key.
		params.put(TempAccountUpdateRequest.ACCOUNT_ID, AccountID + "");
		params.put(TempAccountUpdateRequest.ACCOUNT, Account);
		params.put(TempAccountUpdateRequest.PASSWORD, Password);
		params.put(TempAccountUpdateRequest.TOKEN, Token);
		return params;
	}

	public String getPassword() {
		return Password;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public void setAccountID(int accountID) {
		AccountID = accountID;
	}

	public void setPassword(String password) {
		Password = password;
	}

	@Override
	public String toString() {
		return "TempAccountUpdateRequest [AccountID=" + AccountID
				+ ", Account=" + Account + ", Password=" + Password
				+ ", Token=" + Token + "]";
	}
}
