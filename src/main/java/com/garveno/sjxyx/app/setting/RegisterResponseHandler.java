/*
 * Receives the result of a registration or conversion. A response with data saves the returned
 * account info through AccountManager and finishes the hosting activity; otherwise the form stays
 * open. onFinish hides the progress dialog that RegisterFragment.register shows.
 */
package com.garveno.sjxyx.app.setting;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.AccountInfo;
import com.garveno.pkpk.model.response.account.AccountInfoResponse;
import com.garveno.pkpk.util.AccountManager;

class RegisterResponseHandler extends ResponseHandler<AccountInfoResponse> {
  final AccountManager userStore;
  final RegisterFragment fragment;

  RegisterResponseHandler(RegisterFragment fragment, Context context, Class responseClass,
                          AccountManager userStore) {
    super(context, responseClass);
    this.fragment = fragment;
    this.userStore = userStore;
  }

  @Override
  public void onData(AccountInfoResponse response) {
    super.onData(response);
    if (response.getData() != null) {
      AccountInfo accountInfo = response.getData().getAccountInfo();
      userStore.updateAccountInfo(accountInfo);
      // Finishing the host activity closes the whole screen rather than switching back to the
      // login form.
      fragment.getActivity().finish();
    }
  }

  @Override
  public void onFinish() {
    super.onFinish();
    fragment.dismissProgress();
  }
}
