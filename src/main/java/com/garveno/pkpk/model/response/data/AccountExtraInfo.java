/*
 * Profile record with a getter and a setter per field, so it can be filled by deserialization and
 * then edited in place by the client. No field is checked or converted: strings stay as received,
 * and registerType is a bare int code. toString exists for logging and debugging.
 */
package com.garveno.pkpk.model.response.data;

import java.io.Serializable;

/**
 * Extra profile fields nested under info. address and intro are package-private and read directly
 * by AccountInfoData.getAccountInfo(); making them private would break that.
 */
public class AccountExtraInfo implements Serializable{
	/**
	 * Keeps serialized copies readable as long as fields change only in compatible ways.
	 */
	private static final long serialVersionUID = 1L;
	private String realName;
	private String cardNumber;
	private String telphone;
	String address;
	String intro;
	/**
	 * registerTime is kept as the raw string; no date parsing happens here.
	 */
	private String registerTime;
	private String registerIPaddress;
	/**
	 * Int code with no meaning defined in this class; 0 if never set.
	 */
	private int registerType;
	public String getAddress() {
		return address;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public String getIntro() {
		return intro;
	}
	public String getRealName() {
		return realName;
	}
	public String getRegisterIPaddress() {
		return registerIPaddress;
	}
	public String getRegisterTime() {
		return registerTime;
	}
	public int getRegisterType() {
		return registerType;
	}
	public String getTelphone() {
		return telphone;
	}
	/**
	 * Every setter stores its value as given, with no trimming, validation or null check.
	 */
	public void setAddress(final String address) {
		this.address = address;
	}
	public void setCardNumber(final String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public void setIntro(final String intro) {
		this.intro = intro;
	}
	public void setRealName(final String realName) {
		this.realName = realName;
	}
	public void setRegisterIPaddress(final String registerIPaddress) {
		this.registerIPaddress = registerIPaddress;
	}
	public void setRegisterTime(final String registerTime) {
		this.registerTime = registerTime;
	}
	public void setRegisterType(final int registerType) {
		this.registerType = registerType;
	}
	public void setTelphone(final String telphone) {
		this.telphone = telphone;
	}
	@Override
	public String toString() {
		// Prints every field, labelled as Info rather than this class name, including cardNumber
		// and telphone.
		return "Info [realName=" + realName + ", cardNumber=" + cardNumber
				+ ", telphone=" + telphone + ", address=" + address
				+ ", intro=" + intro + ", registerTime=" + registerTime
				+ ", registerIPaddress=" + registerIPaddress
				+ ", registerType=" + registerType + "]";
	}



}
