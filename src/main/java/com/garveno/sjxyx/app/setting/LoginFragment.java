/*
 * Login form that reads the account and password, validates them, and posts them through
 * AccountApi.login. A lazily created LoginResponseHandler stores the returned account info and
 * closes the activity. loadData sets the title, tries an automatic login from the fragment
 * arguments, and then wires both clickable views to one LoginClickListener. The pending request
 * handle is kept so onDestroy can cancel it.
 */
package com.garveno.sjxyx.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garveno.pkpk.api.AccountApi;
import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.account.AccountInfoResponse;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.widget.EditVisibility;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.loopj.android.http.RequestHandle;

public class LoginFragment extends BaseFragment {

  private EditText accountInput;
  private EditText passwordInput;
  private EditVisibility passwordToggle;
  private View loginButton;
  private View registerLink;
  private String account;
  private String password;

  /**
   * Handle of the latest login request; it stays null until login() first runs.
   */
  private RequestHandle loginRequest;

  /**
   * Created on the first login and reused for later attempts.
   */
  private ResponseHandler<AccountInfoResponse> loginCallback;

  private View.OnClickListener clickListener = new LoginClickListener(this);

  /**
   * 先前保存的帐号、密码
   */
  private void fillSavedAccount() {
    final Bundle bundle = getArguments();
    if (null != bundle) {
      account = bundle.getString("account");
      password = bundle.getString("pass");
      if ($.isEmpty(account) && $.isEmpty(password)) {
        return;
      }
      accountInput.setText(account);
      passwordInput.setText(password);
      login();
    }
  }

  /**
   * Checks the fields in order and stops at the first problem, marking that field and focusing it.
   * The trimmed password must be 6 to 16 characters: "abc12" fails with 5, while "  abcdef "
   * passes with 6. The trimmed values are kept in account and password for login().
   */
  final boolean validateInput() {
    account = accountInput.getText().toString().trim();
    if ($.isEmpty(account)) {
      accountInput.setError(getString(R.string.account_empty_hint));
      accountInput.requestFocus();
    } else {
      password = passwordInput.getText().toString().trim();
      if ($.isEmpty(password)) {
        passwordInput.setError(getString(R.string.password_empty_hint));
        passwordInput.requestFocus();
      } else if (password.length() < 6 || password.length() > 16) {
        passwordInput.setError(getString(R.string.password_invalide_hint));
        passwordInput.requestFocus();
      } else {
        return true;
      }
    }
    return false;
  }

  final void login() {
    if (!checkNetwork()) return;
    showProgress(getString(R.string.login_process_));
    AccountManager userStore = AccountManager.getInstance(activity);
    if (null == loginCallback) {
      loginCallback =
          new LoginResponseHandler(this, activity, AccountInfoResponse.class, userStore);
    }
    AccountApi api = AccountApi.getInstance();
    ApiParams params = new ApiParams(activity);
    params.put("account", account);
    params.put("password", password);
    loginRequest = api.login(params, loginCallback);
  }

  final void openRegister() {
    LoginActivity activity = ((LoginActivity) getActivity());
    activity.showRegisterFragment(null);
  }

  public static LoginFragment newInstance() {
    return new LoginFragment();
  }

  @Override
  protected void loadData() {
    getActivity().setTitle(R.string.login);
    fillSavedAccount();
    loginButton.setOnClickListener(clickListener);
    registerLink.setOnClickListener(clickListener);
  }

  @Override
  protected void initView(View v) {
    accountInput = (EditText) v.findViewById(R.id.et_account);
    accountInput.requestFocus();
    passwordInput = (EditText) v.findViewById(R.id.et_password);
    loginButton = v.findViewById(R.id.btn_login);

    passwordToggle = (EditVisibility) v.findViewById(R.id.ev_password);
    passwordToggle.setEditText(passwordInput);
    registerLink = findView(R.id.vregister);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_login;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Only a request still in flight is cancelled; a finished one is left alone.
    if (loginRequest != null && !loginRequest.isFinished()) {
      loginRequest.cancel(true);
    }
  }

}
