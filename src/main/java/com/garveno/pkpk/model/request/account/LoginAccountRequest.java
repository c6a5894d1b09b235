/*
 * Login request holding an account name and password; getParams sends only those two keys, with no
 * token, building a fresh map per call and storing null for either value left unset.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号登陆请求对象
 */
public class LoginAccountRequest extends BaseAccountRequest {

	private String Account;

	private String Password;

	public String getAccount() {
		return Account;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(LoginAccountRequest.ACCOUNT, Account);
		params.put(LoginAccountRequest.PASSWORD, Password);
		return params;
	}

	public String getPassword() {
		return Password;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public void setPassword(String password) {
		Password = password;
	}

	@Override
	public String toString() {
		return "LoginAccountRequest [Account=" + Account + ", Password="
				+ Password + "]";
	}

}
