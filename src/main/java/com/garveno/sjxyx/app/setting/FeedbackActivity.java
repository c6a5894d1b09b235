/*
 * Collects free-text feedback and posts it to the account API. The send action in the options menu
 * trims the input and rejects empty text with an inline error. Otherwise it calls sendFeedback,
 * which attaches the stored token and account id and hands the result to FeedbackResponseCallback.
 * On success that callback clears the field and closes the screen.
 */
package com.garveno.sjxyx.app.setting;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.garveno.pkpk.api.AccountApi;
import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

	/**
	 * Package-private so FeedbackResponseCallback can clear the text after a successful post.
	 */
	EditText feedbackInput;
	private String feedbackContent;

	private void sendFeedback() {
		// Without a network the request is skipped and only a toast is shown, so no progress
		// dialog is opened.
		if (!$.isNetworkAvailable(context)) {
			showToastRes(R.string.network_unavailable);
			return;
		}

		showProgress("");
		AccountManager accountManager = AccountManager.getInstance(context);
		AccountApi api = AccountApi.getInstance();
		ApiParams params = new ApiParams(context);
		params.setToken(accountManager.getToken());
		params.setAccountId(accountManager.getAccountID());
		params.put("content", feedbackContent);
		api.opinion(params, new FeedbackResponseCallback(this, context, EmptyResponse.class));
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void initViews() {
		feedbackInput = (EditText) findViewById(R.id.feedback_info);
	}

	@Override
	protected void initData() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_feedback, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_send) {
			feedbackContent = feedbackInput.getEditableText().toString().trim();
			if ($.isEmpty(feedbackContent)) {
				feedbackInput.setError(getString(R.string.feedback_content_empty_toast));
				// Returning true consumes the menu click, so nothing is sent while the error is
				// displayed.
				return true;
			}
			sendFeedback();
		}
		return super.onOptionsItemSelected(item);
	}

}
