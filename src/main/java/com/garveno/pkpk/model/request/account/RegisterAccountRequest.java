/*
 * Registration request with account, password, email and source strings; getParams copies the four
 * into a new map under the base class keys, and no token is included.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册账户信息
 */
public class RegisterAccountRequest extends BaseAccountRequest {

	/**
	 * 帐号
	 */
	private String Account;

	/**
	 * 密码
	 */
	private String Password;

	/**
	 * 邮箱
	 */
	private String Email;

	/**
	 * 注册来源
	 */
	private String Source;

	public String getAccount() {
		return Account;
	}

	public String getEmail() {
		return Email;
	}

	@Override
	public Map<String, String> getParams() {
		// Values go in as given, with no trimming or validation; a HashMap accepts null values, so
		// unset fields appear as null entries rather than being left out.
		Map<String, String> params = new HashMap<String, String>();
		params.put(RegisterAccountRequest.ACCOUNT, Account);
		params.put(RegisterAccountRequest.PASSWORD, Password);
		params.put(RegisterAccountRequest.EMAIL, Email);
		params.put(RegisterAccountRequest.SOURCE, Source);
		return params;
	}

	public String getPassword() {
		return Password;
	}

	public String getSource() {
		return Source;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setSource(String source) {
		Source = source;
	}

	@Override
	public String toString() {
		return "RegisterAccountRequest [Account=" + Account + ", Password="
				+ Password + ", Email=" + Email + ", Source=" + Source + "]";
	}
}
