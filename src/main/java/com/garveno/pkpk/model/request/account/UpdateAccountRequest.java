/*
 * Profile update request: callers set the account id and profile fields, then getParams builds a
 * new map of them with the token. Several optional strings are replaced by empty strings when
 * null, and that replacement is written back to the fields, so later getters return "" instead of
 * null.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新账户信息
 */
public class UpdateAccountRequest extends BaseAccountRequest {

	/**
	 * 用户id
	 */
	private int AccountID;

	/**
	 * 真实姓名
	 */
	private String RealName;

	/**
	 * 昵称
	 */
	private String Nickname;

	/**
	 * 电话号码
	 */
	private String Tel;

	/**
	 * 地址位置
	 */
	private String Address;

	/**
	 * 身份证号码
	 */
	private String IDNumber;

	/**
	 * 性别
	 */
	private int Gender;

	/**
	 * 个性签名
	 */
	private String Summary;

	/**
	 * 设备MAC
	 */
	private String MAC;

	public int getAccountID() {
		return AccountID;
	}

	public String getAddress() {
		return Address;
	}

	public int getGender() {
		return Gender;
	}

	public String getIDNumber() {
		return IDNumber;
	}

	public String getMAC() {
		return MAC;
	}

	public String getNickname() {
		return Nickname;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(UpdateAccountRequest.ACCOUNT_ID, AccountID + "");
		// Nickname has no fallback, so a null nickname is sent as a null value, unlike the fields
		// handled below.
		params.put(UpdateAccountRequest.NICKNAME, Nickname);
		
		// 真实姓名为空时｛修改成为空值（非NULL），不会报错｝
		if( RealName == null ){
			// Assigning to the field rather than a local means the empty string persists:
			// getRealName after getParams returns "" even if setRealName was never called.
			RealName = "";
		}
		
		params.put(UpdateAccountRequest.REAL_NAME, RealName);
		
		// 身份证号码为空时｛修改成为空值（非NULL），不会报错｝
		if( IDNumber == null ){
			IDNumber = "";
		}
		params.put(UpdateAccountRequest.ID_NUMBER, IDNumber);
		
		// 手机号码为空时｛修改成为空值（非NULL），不会报错｝
		if( Tel == null ){
			Tel = "";
		}
		params.put(UpdateAccountRequest.TEL, Tel);
		
		
		// 地址为空时｛修改成为空值（非NULL），不会报错｝
		if( Address == null ){
			Address = "";
		}
		params.put(UpdateAccountRequest.ADDRESS, Address);
		
		
		// MAC and the token are also taken as they are, with no empty-string fallback.
		params.put(UpdateAccountRequest.MAC_,  MAC);
		params.put(UpdateAccountRequest.TOKEN, Token);
		
		
		// 个性签名为空时｛修改成为空值（非NULL），不会报错｝
		if( Summary == null ){
			Summary = "";
		}
		
		params.put(UpdateAccountRequest.SUMMARY, Summary);
		
		// 修改性别
		params.put(UpdateAccountRequest.SEX,""+this.Gender);
        
        // The returned map always holds ten keys; the five defaulted ones are never null, and
        // Gender appears as decimal text, "0" if never set.
        return params;
	}

	public String getRealName() {
		return RealName;
	}

	public String getSummary() {
		return Summary;
	}

	public String getTel() {
		return Tel;
	}

	public void setAccountID(int accountID) {
		AccountID = accountID;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public void setIDNumber(String idNumber) {
		IDNumber = idNumber;
	}

	public void setMAC(String mac) {
		MAC = mac;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

}
