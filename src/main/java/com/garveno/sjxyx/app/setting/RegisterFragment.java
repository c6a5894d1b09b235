/*
 * Registration form that either creates a new account or, when the "istemptoformal" argument is
 * true, converts the current temporary account into a formal one. validateInput checks the
 * account, password and email. register posts them, together with device identifiers, through
 * AccountApi. A lazily created RegisterResponseHandler stores the returned account info and closes
 * the activity. The pending request handle is kept so onDestroy can cancel it.
 */
package com.garveno.sjxyx.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.garveno.pkpk.api.AccountApi;
import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.account.AccountInfoResponse;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.DeviceInfo;
import com.garveno.pkpk.util.DeviceInfoCollector;
import com.garveno.pkpk.widget.EditVisibility;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.loopj.android.http.RequestHandle;

public class RegisterFragment extends BaseFragment {

	private EditText accountInput;
	/**
	 * Package-private so PasswordVisibilityListener can change how its text is displayed.
	 */
	EditText passwordInput;
	private EditText emailInput;
	private EditVisibility passwordToggle;
	private View registerButton;
	private View loginLink;
	private String account;
	private String password;
	private String email;

	/**
	 * Decides both the title and which API call register uses; it stays false unless the arguments
	 * say otherwise.
	 */
	private boolean isBindingAccount;

	private RequestHandle registerRequest;

	private ResponseHandler<AccountInfoResponse> registerCallback;

	private CompoundButton.OnCheckedChangeListener passwordToggleListener = new PasswordVisibilityListener(this);
	private View.OnClickListener clickListener = new RegisterClickListener(this);

	/**
	 * Checks the fields in order and stops at the first failure, marking and focusing that field.
	 * The account must be non-empty, the trimmed password must be 6 to 16 characters, and the
	 * email must be non-empty and accepted by $.isEmail. For example, a 17-character password
	 * fails before the email is even read. The accepted values stay in the fields that register
	 * sends.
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
				email = emailInput.getText().toString().trim();
				if ($.isEmpty(email)) {
					emailInput.setError(getString(R.string.email_empty_hint));
					emailInput.requestFocus();
				} else {
					if (!$.isEmail(email)) {
						emailInput.setError(getString(R.string.email_invalidate_hint));
						emailInput.requestFocus();
					} else {
						return true;
					}
				}
			}
		}
		return false;
	}

	final void register() {
		if (!checkNetwork()) return;
		showProgress(getString(R.string.register_process_));
		AccountManager accountManager = AccountManager.getInstance(activity);
		// Created on first use and reused for later attempts from the same fragment.
		if (registerCallback == null) {
			registerCallback = new RegisterResponseHandler(this, activity, AccountInfoResponse.class, accountManager);
		}
		AccountApi api = AccountApi.getInstance();
		// Device details from DeviceInfoCollector go out as extra request parameters alongside the
		// form values.
		DeviceInfo deviceInfo = new DeviceInfoCollector(activity).collect();
		ApiParams params = new ApiParams(activity);
		params.put("email", email);
		params.put("account", account);
		params.put("password", password);
		params.put("imei", deviceInfo.imei);
		params.put("imsi", deviceInfo.subscriberId);
		params.put("mac", deviceInfo.macAddress);
		params.put("moblie", deviceInfo.model);
		params.put("simcardserialnumber", deviceInfo.uniqueId);
		// A binding attaches the current account id and calls tempToFormal instead of register;
		// both calls share the same callback.
		if (isBindingAccount) {
			params.put("accountid", accountManager.getAccountID());
			registerRequest = api.tempToFormal(params, registerCallback);
		} else {
			registerRequest = api.register(params, registerCallback);
		}
	}

	public static RegisterFragment newInstance() {
		return new RegisterFragment();
	}

	public RegisterFragment() {
		isBindingAccount = false;
	}

	void showLogin(Bundle extras) {
		LoginActivity activity = ((LoginActivity) getActivity());
		activity.showLoginFragment(extras);
	}

	@Override
	protected void loadData() {
		if (getArguments() != null) {
			// The arguments come from LoginActivity's intent extras; a missing key reads as false,
			// so plain registration is the default.
			isBindingAccount = getArguments().getBoolean("istemptoformal");
		}
		int title = isBindingAccount ? R.string.bind_account : R.string.register;
		getActivity().setTitle(title);
		registerButton.setOnClickListener(clickListener);
		loginLink.setOnClickListener(clickListener);
	}

	@Override
	protected void initView(View v) {
		accountInput = (EditText) v.findViewById(R.id.et_account);
		accountInput.requestFocus();
		passwordInput = (EditText) v.findViewById(R.id.et_password);
		emailInput = (EditText) v.findViewById(R.id.et_email);
		registerButton = v.findViewById(R.id.btn_register);
		passwordToggle = (EditVisibility) v.findViewById(R.id.ev_password);
		passwordToggle.setEditText(passwordInput);
		loginLink = findView(R.id.vlogin);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_register;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (registerRequest != null && !registerRequest.isFinished()) {
			registerRequest.cancel(true);
		}
	}

}
