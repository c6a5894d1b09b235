/*
 * Handles the account-info reply for an AccountManager: on data it hands the account info to that
 * manager, then registers for push and starts an upgrade check that saves its results locally.
 * Whatever the outcome, onFinish clears the manager's syncing flag.
 */
package com.garveno.pkpk.util;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.AccountInfo;
import com.garveno.pkpk.model.response.Message;
import com.garveno.pkpk.model.response.account.AccountInfoResponse;

class AccountInfoCallback extends ResponseHandler<AccountInfoResponse> {
    AccountInfoCallback(AccountManager accountManager, Context context, Class<AccountInfoResponse> accountInfoResponseClass) {
        super(context, accountInfoResponseClass);
        this.owner = accountManager;
    }

    /**
     * The manager whose context, updateAccountInfo and syncing flag this callback uses.
     */
    final AccountManager owner;

    @Override
    public void onData(AccountInfoResponse responseData) {
        super.onData(responseData);
        if (responseData.getData() != null) {
            AccountInfo data = responseData.getData().getAccountInfo();
            owner.updateAccountInfo(data);
            // Runs after updateAccountInfo; checkUpgrades only sends a request when AccountManager
            // reports a user id above 0.
            PushHelper.register(owner.context);
            UpgradeNotifier.checkUpgrades(owner.context, true);
        }
    }

    /**
     * Empty override that does not call super, so response messages produce no display from this
     * handler.
     */
    @Override
    public void showMessage(Message message) {

    }

    @Override
    public void onFinish() {
        // Clears the owner's syncing flag once the request has finished.
        super.onFinish();
        owner.syncing = false;
    }
}
