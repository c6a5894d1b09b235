/*
 * Account profile payload in the Data hierarchy, with private fields, accessors and one conversion
 * method. getAccountInfo builds a new AccountInfo from a subset of these fields plus the optional
 * nested AccountExtraInfo, so callers that need that model go through it instead of the raw
 * getters. Boolean fields named isX are read through getX methods such as getLock and getTemp.
 */
package com.garveno.pkpk.model.response.data;

import com.garveno.pkpk.model.AccountInfo;
import com.garveno.pkpk.model.response.Data;

public class AccountInfoData extends Data {
	private static final long serialVersionUID = 1L;

	private int uid;
	private String account;
	private String nickname;
	private int groupid;
	private String avatar;
	/**
	 * Only getPKB reads this value; getAccountInfo does not copy it.
	 */
	private int PKB;
	private int integration;
	private String Email;
	private int gender;
	private String signature;
	private boolean isLock;
	private boolean isTemp;
	private int loginNumber;
	/**
	 * Held as raw text; nothing here parses it into a date or time.
	 */
	private String lastLoginTime;
	private String lastLoginIPaddress;
	private boolean isReceiveServerMeg;
	private boolean isReceiveMemberMeg;
	private boolean isRing;

	/**
	 * Optional extra details that may be null, in which case getAccountInfo leaves address and
	 * summary unset.
	 */
	private AccountExtraInfo info;

	public String getAccount() {
		return account;
	}

	/**
	 * Returns a new AccountInfo on every call, so edits to the result do not change this object.
	 * It maps uid to accountID, avatar to headShow and intro to summary. It does not copy groupid,
	 * PKB, integration, loginNumber, the last-login fields, or the four flags other than isTemp.
	 */
	public AccountInfo getAccountInfo(){
		// This local shadows the info field, which is why the field is read as this.info below.
		final AccountInfo info = new AccountInfo();
		info.setAccount(account);
		info.setAccountID(uid);
		info.setEmail(Email);
		info.setGender(gender);
		info.setHeadShow(avatar);
		info.setIsTemp(isTemp);
		info.setNickname(nickname);
		info.setSignature(signature);
		// Without extra info, the address and summary setters are never called.
		if(this.info!=null){
			// address and intro are package-private in AccountExtraInfo, which is what allows
			// these direct reads.
			info.setAddress(this.info.address);
			info.setSummary(this.info.intro);
		}
		return info;
	}

	public String getAvatar() {
		return avatar;
	}
	public String getEmail() {
		return Email;
	}
	public int getGender() {
		return gender;
	}

	public int getGroupid() {
		return groupid;
	}

	public AccountExtraInfo getInfo() {
		return info;
	}
	public int getIntegration() {
		return integration;
	}
	public String getLastLoginIPaddress() {
		return lastLoginIPaddress;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	/**
	 * Boolean getters use a get prefix without the is, so getLock reads isLock.
	 */
	public boolean getLock() {
		return isLock;
	}

	public int getLoginNumber() {
		return loginNumber;
	}

	public String getNickname() {
		return nickname;
	}

	public int getPKB() {
		return PKB;
	}

	public boolean getReceiveMemberMeg() {
		return isReceiveMemberMeg;
	}

	public boolean getReceiveServerMeg() {
		return isReceiveServerMeg;
	}

	public boolean getRing() {
		return isRing;
	}

	public String getSignature() {
		return signature;
	}
	public boolean getTemp() {
		return isTemp;
	}

	public int getUid() {
		return uid;
	}
	public void setAccount(final String account) {
		this.account = account;
	}
	public void setAvatar(final String avatar) {
		this.avatar = avatar;
	}

	public void setEmail(final String email) {
		Email = email;
	}

	public void setGender(final int gender) {
		this.gender = gender;
	}

	public void setGroupid(final int groupid) {
		this.groupid = groupid;
	}

	public void setInfo(final AccountExtraInfo info) {
		this.info = info;
	}

	public void setIntegration(final int integration) {
		this.integration = integration;
	}
	public void setLastLoginIPaddress(final String lastLoginIPaddress) {
		this.lastLoginIPaddress = lastLoginIPaddress;
	}
	public void setLastLoginTime(final String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public void setLock(final boolean isLock) {
		this.isLock = isLock;
	}
	public void setLoginNumber(final int loginNumber) {
		this.loginNumber = loginNumber;
	}
	public void setNickname(final String nickname) {
		this.nickname = nickname;
	}
	public void setPKB(final int pKB) {
		PKB = pKB;
	}
	public void setReceiveMemberMeg(final boolean isReceiveMemberMeg) {
		this.isReceiveMemberMeg = isReceiveMemberMeg;
	}
	public void setReceiveServerMeg(final boolean isReceiveServerMeg) {
		this.isReceiveServerMeg = isReceiveServerMeg;
	}
	public void setRing(final boolean isRing) {
		this.isRing = isRing;
	}
	public void setSignature(final String signature) {
		this.signature = signature;
	}
	public void setTemp(final boolean isTemp) {
		this.isTemp = isTemp;
	}
	public void setUid(final int uid) {
		this.uid = uid;
	}
	@Override
	public String toString() {
		// Lists every field, with signature printed last.
		return "AccountInfoData [uid=" + uid + ", account=" + account
				+ ", nickname=" + nickname + ", groupid=" + groupid
				+ ", avatar=" + avatar + ", PKB=" + PKB + ", integration="
				+ integration + ", Email=" + Email + ", gender=" + gender
				+ ", isLock=" + isLock + ", isTemp=" + isTemp
				+ ", loginNumber=" + loginNumber + ", lastLoginTime="
				+ lastLoginTime + ", lastLoginIPaddress=" + lastLoginIPaddress
				+ ", isReceiveServerMeg=" + isReceiveServerMeg
				+ ", isReceiveMemberMeg=" + isReceiveMemberMeg + ", isRing="
				+ isRing + ", info=" + info + ", signature=" + signature + "]";
	}

}
