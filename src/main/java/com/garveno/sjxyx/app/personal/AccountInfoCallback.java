/*
 * Handles the account-info response for UpdateUserInfoActivity. When the response carries data, it
 * copies profile fields into the activity's account manager, redraws the screen and signals the
 * change. Its onFinish override always closes the activity's progress display.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.AccountInfo;
import com.garveno.pkpk.model.response.account.AccountInfoResponse;

class AccountInfoCallback extends ResponseHandler<AccountInfoResponse> {
    final UpdateUserInfoActivity activity;

    AccountInfoCallback(UpdateUserInfoActivity activity, Context context, Class<AccountInfoResponse> responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onData(AccountInfoResponse response) {
        super.onData(response);
        // Only gender, nickname and summary are copied, and the stored avatar is untouched.
        // accountInfo must be non-null whenever data is.
        if (response.getData() != null) {
            AccountInfo accountInfo = response.getData().getAccountInfo();
            activity.accountManager.setGender(accountInfo.getGender());
            activity.accountManager.setNickname(accountInfo.getNickname());
            activity.accountManager.setSummary(accountInfo.getSummary());
            // showAccountInfo runs only after all three setters, so the screen draws the updated
            // values, and notifyInfoChanged comes last.
            activity.showAccountInfo();
            activity.notifyInfoChanged();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
