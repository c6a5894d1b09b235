/*
 * Keeps the current account's fields in the shared preferences through the $ helpers, as a single
 * instance bound to the first context it is given. updateAccountInfo writes every field, clears
 * the logout flag and broadcasts an account change. logout only sets the flag and broadcasts,
 * leaving the stored fields in place. An AccountID of -1, the value read when none is stored,
 * means no account, and both getAccountInfo and isLoggedIn check for it. reportDeviceInfo sends
 * device identifiers to the account API and hands the reply to a callback that receives this
 * manager.
 */
package com.garveno.pkpk.util;

import android.content.Context;
import android.content.Intent;

import com.garveno.pkpk.api.AccountApi;
import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.model.AccountInfo;
import com.garveno.pkpk.model.response.account.AccountInfoResponse;

public class AccountManager {
    /**
     * Created eagerly at class load; getInstance only fills in its context.
     */
    private static AccountManager instance = new AccountManager();

    Context context;
    /**
     * Guards reportDeviceInfo against starting a second request, and it is set before the API call
     * is made.
     */
    volatile boolean syncing = false;

    private AccountManager() {
    }

    /**
     * Only the first non-null context is kept. Later calls return the same instance and their
     * context is ignored, so every read and write below uses the stored one.
     */
    public static synchronized AccountManager getInstance(Context context) {
        if (instance.context == null) {
            instance.context = context;
        }
        return instance;
    }

    /**
     * Returns null when no account ID is stored. Otherwise it fills in only account, ID, nickname
     * and the temporary flag, not head image, gender, summary or signature.
     */
    public AccountInfo getAccountInfo() {
        int accountId = getAccountID();
        AccountInfo info = null;
        if (-1 == accountId) {
            info = null;
        } else {
            String account = getAccount();
            String nickname = getNickname();
            boolean isTemp = getIsTemp();
            info = new AccountInfo();
            info.setAccount(account);
            info.setAccountID(accountId);
            info.setNickname(nickname);
            info.setIsTemp(isTemp);
        }
        return info;
    }

    public void setAccountID(int accountId) {
        $.saveIntByKey(context, "AccountID", accountId);
    }

    public void setAccount(String aAccount) {
        $.saveStringByKey(context, "Account", aAccount);
    }

    public void setNickname(String aNickname) {
        $.saveStringByKey(context, "Nickname", aNickname);
    }

    public void setHeadShow(String aHeadshow) {
        if (!$.isEmpty(aHeadshow)) {
            $.saveStringByKey(context, "HeadShow", aHeadshow);
        }
    }

    public void setSignature(String aSignature) {
        if (null != aSignature) {
            $.saveStringByKey(context, "signature", aSignature);
        }
    }

    public void setGender(int aGender) {
        $.saveIntByKey(context, "Gender", aGender);
    }

    /**
     * setHeadShow skips empty values and setSignature skips null, so in those cases the previous
     * stored values stay, while a null summary is stored as an empty string.
     */
    public void updateAccountInfo(AccountInfo account) {
        setAccount(account.getAccount());
        setAccountID(account.getAccountID());
        setNickname(account.getNickname());
        setIsTemp(account.getIsTemp());
        setHeadShow(account.getHeadShow());
        setSummary(account.getSummary());
        setGender(account.getGender());
        setSignature(account.getSignature());
        // The logout flag is cleared before the broadcast, so receivers that read isLogout already
        // see the account as active.
        markLoggedIn();
        context.sendBroadcast(new Intent(
                "com.garveno.pkpk.ACTION_CHANGE_ACCOUNT"));
    }

    public void setIsTemp(boolean aIsTemp) {
        $.saveBooleanByKey(context, "IsTemp", aIsTemp);
    }

    public void setToken(String aToken) {
        if (!$.isEmpty(aToken)) {
            $.saveStringByKey(context, "token", aToken);
        }
    }

    public void setSummary(String aSummary) {
        if (null == aSummary) {
            aSummary = "";
        }
        $.saveStringByKey(context, "summary", aSummary);
    }

    public int getAccountID() {
        return $.getIntByKey(context, "AccountID");
    }

    public String getAccount() {
        return $.getStringByKey(context, "Account");
    }

    public String getNickname() {
        return $.getStringByKey(context, "Nickname");
    }

    public String getHeadShow() {
        return $.getStringByKey(context, "HeadShow");
    }

    public boolean getIsTemp() {
        return $.getBooleanByKey(context, "IsTemp");
    }

    public String getToken() {
        return $.getStringByKey(context, "token");
    }

    public int getGender() {
        return $.getIntByKey(context, "Gender");
    }

    public String getSummary() {
        return $.getStringByKey(context, "summary");
    }

    public String getSignature() {
        return $.getStringByKey(context, "signature");
    }

    /**
     * Checks only the stored ID, so it still returns true after logout(); $.isLogin also tests the
     * logout flag.
     */
    public boolean isLoggedIn() {
        return -1 != getAccountID();
    }

    public boolean isLogout() {
        return $.getBooleanByKey(context, "is_logout");
    }

    public void markLoggedIn() {
        $.saveBooleanByKey(context, "is_logout", false);
    }

    /**
     * Reads false until markSetupDone has run, or after clearPref has wiped the file.
     */
    public boolean isSetupDone() {
        return $.getBooleanByKey(context, "init_done");
    }

    public void markSetupDone() {
        $.saveBooleanByKey(context, "init_done", true);
    }

    /**
     * Leaves the account fields stored, so isLoggedIn and getAccountInfo still report the account
     * afterwards.
     */
    public void logout() {
        $.saveBooleanByKey(context, "is_logout", true);
        context.sendBroadcast(new Intent(
                "com.garveno.pkpk.ACTION_LOGOUT_ACCOUNT"));
    }

    /**
     * Does nothing when offline or when syncing is already true. Because the method is
     * synchronized, two callers cannot both pass the check before the flag is set.
     */
    public synchronized void reportDeviceInfo() {
        boolean networkAvaiable = $.isNetworkAvailable(context);
        if (networkAvaiable && !syncing) {
            syncing = true;
            AccountApi api = AccountApi.getInstance();
            DeviceInfo deviceInfo = new DeviceInfoCollector(context).collect();
            ApiParams params = new ApiParams(context);
            params.put("imei", deviceInfo.imei);
            params.put("imsi", deviceInfo.subscriberId);
            params.put("mac", deviceInfo.macAddress);
            params.put("moblie", deviceInfo.model);
            params.put("simcardserialnumber", deviceInfo.uniqueId);
            api.tempAccount(params, new AccountInfoCallback(this, context,
                    AccountInfoResponse.class));
        }
    }
}
