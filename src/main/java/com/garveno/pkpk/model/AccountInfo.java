/*
 * Holds a signed-in account's profile, login records and message and ring preferences as a
 * Serializable bean, so an instance can be written out and restored. Almost every accessor reads
 * or writes its field unchanged. The one exception is setHeadShow, which skips empty input and
 * stores the value returned by UrlUtils.resolveUrl. Nothing checks fields or links them to one
 * another, so callers fill the bean through the setters in any order and read it back through the
 * getters.
 */
package com.garveno.pkpk.model;

import com.garveno.pkpk.api.UrlUtils;
import com.garveno.pkpk.util.$;

import java.io.Serializable;

public class AccountInfo implements Serializable {
   /**
    * Java serialization refuses to restore an instance whose stored value differs from this one,
    * so changing it stops earlier saved objects from being read back.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Field names keep their capitalized spelling, and the accessors are not all named after them.
    * signature is the only lowercase field, and the flag IsTemp is read through getIsTemp, while
    * the three flags below it use the is prefix.
    */
   private int AccountID;
   private String Account;
   private String Nickname;
   private boolean IsTemp;
   private String LoginDate;
   private String LoginIP;
   private String LastLogonDate;
   private String LastLogonIP;
   private String HeadShow;
   private String signature;
   private String Email;
   private boolean ReceiveServerMessage;
   private boolean ReceiveUserMessage;
   private boolean RingTurnOn;
   private String RealName;
   private String IDNumber;
   private String Tel;
   private String Address;
   private String MAC;
   private String Summary;
   /**
    * Kept as a plain int; nothing here limits it to a range or maps it to names.
    */
   private int Gender;

   public String getAccount() {
      return this.Account;
   }

   /**
    * Gives 0, the int default, until setAccountID is called.
    */
   public int getAccountID() {
      return this.AccountID;
   }

   public String getAddress() {
      return this.Address;
   }

   public String getEmail() {
      return this.Email;
   }

   public int getGender() {
      return this.Gender;
   }

   public String getHeadShow() {
      return this.HeadShow;
   }

   public String getIDNumber() {
      return this.IDNumber;
   }

   public boolean getIsTemp() {
      return this.IsTemp;
   }

   public String getLastLogonDate() {
      return this.LastLogonDate;
   }

   public String getLastLogonIP() {
      return this.LastLogonIP;
   }

   public String getLoginDate() {
      return this.LoginDate;
   }

   public String getLoginIP() {
      return this.LoginIP;
   }

   public String getMAC() {
      return this.MAC;
   }

   public String getNickname() {
      return this.Nickname;
   }

   public String getRealName() {
      return this.RealName;
   }

   public String getSignature() {
      return this.signature;
   }

   public String getSummary() {
      return this.Summary;
   }

   public String getTel() {
      return this.Tel;
   }

   public boolean isReceiveServerMessage() {
      return this.ReceiveServerMessage;
   }

   public boolean isReceiveUserMessage() {
      return this.ReceiveUserMessage;
   }

   public boolean isRingTurnOn() {
      return this.RingTurnOn;
   }

   /**
    * No setter here validates or trims its argument, and setHeadShow alone skips any. A null is
    * stored as given, so any String getter can return null, while the int and boolean ones default
    * to 0 and false.
    */
   public void setAccount(String account) {
      this.Account = account;
   }

   public void setAccountID(int accountId) {
      this.AccountID = accountId;
   }

   public void setAddress(String address) {
      this.Address = address;
   }

   public void setEmail(String email) {
      this.Email = email;
   }

   public void setGender(int gender) {
      this.Gender = gender;
   }

   /**
    * Input that $.isEmpty treats as empty is ignored, so the earlier HeadShow stays and
    * this setter can never clear it. Otherwise the stored value is what UrlUtils.resolveUrl
    * returns, so getHeadShow may differ from the argument.
    */
   public void setHeadShow(String headShow) {
      if(!$.isEmpty(headShow)) {
         this.HeadShow = UrlUtils.resolveUrl(headShow);
      }

   }

   public void setIDNumber(String idNumber) {
      this.IDNumber = idNumber;
   }

   public void setIsTemp(boolean isTemp) {
      this.IsTemp = isTemp;
   }

   public void setLastLogonDate(String lastLogonDate) {
      this.LastLogonDate = lastLogonDate;
   }

   public void setLastLogonIP(String lastLogonIp) {
      this.LastLogonIP = lastLogonIp;
   }

   public void setLoginDate(String loginDate) {
      this.LoginDate = loginDate;
   }

   public void setLoginIP(String loginIp) {
      this.LoginIP = loginIp;
   }

   public void setMAC(String mac) {
      this.MAC = mac;
   }

   public void setNickname(String nickname) {
      this.Nickname = nickname;
   }

   public void setRealName(String realName) {
      this.RealName = realName;
   }

   public void setReceiveServerMessage(boolean receiveServerMessage) {
      this.ReceiveServerMessage = receiveServerMessage;
   }

   public void setReceiveUserMessage(boolean receiveUserMessage) {
      this.ReceiveUserMessage = receiveUserMessage;
   }

   public void setRingTurnOn(boolean ringTurnOn) {
      this.RingTurnOn = ringTurnOn;
   }

   public void setSignature(String signature) {
      this.signature = signature;
   }

   public void setSummary(String summary) {
      this.Summary = summary;
   }

   public void setTel(String tel) {
      this.Tel = tel;
   }

   /**
    * Lists every field except signature, so two accounts that differ only in signature print the
    * same text.
    */
   @Override
   public String toString() {
      return "AccountInfo [AccountID=" + this.AccountID + ", Account=" + this.Account + ", Nickname=" + this.Nickname + ", IsTemp=" + this.IsTemp + ", LoginDate=" + this.LoginDate + ", LoginIP=" + this.LoginIP + ", LastLogonDate=" + this.LastLogonDate + ", LastLogonIP=" + this.LastLogonIP + ", HeadShow=" + this.HeadShow + ", Email=" + this.Email + ", ReceiveServerMessage=" + this.ReceiveServerMessage + ", ReceiveUserMessage=" + this.ReceiveUserMessage + ", RingTurnOn=" + this.RingTurnOn + ", RealName=" + this.RealName + ", IDNumber=" + this.IDNumber + ", Tel=" + this.Tel + ", Address=" + this.Address + ", MAC=" + this.MAC + ", Summary=" + this.Summary + ", Gender=" + this.Gender + "]";
   }
}
