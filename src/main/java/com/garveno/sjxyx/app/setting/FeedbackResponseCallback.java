/*
 * Handles the result of the feedback post for FeedbackActivity. A failure shows a toast, a parsed
 * response clears the input and closes the screen, and onFinish hides the progress dialog.
 */
package com.garveno.sjxyx.app.setting;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.sjxyx.R;

import org.apache.http.Header;

class FeedbackResponseCallback extends ResponseHandler<EmptyResponse> {
  final FeedbackActivity activity;

  FeedbackResponseCallback(FeedbackActivity activity, Context context, Class responseClass) {
    super(context, responseClass);
    this.activity = activity;
  }

  @Override
  public void onFailureDetail(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    super.onFailureDetail(statusCode, headers, responseBody, error);
    // The feedback-specific toast is shown after the base handler has processed the failure.
    activity.showToastRes(R.string.feedback_fail);
  }

  @Override
  public void onData(EmptyResponse response) {
    super.onData(response);
    activity.feedbackInput.setText("");
    afterSuccess();
  }

  /**
   * Runs after a successful post and closes the feedback screen. The progress is dismissed
   * first, because dismissProgress skips a finishing activity.
   */
  void afterSuccess() {
    activity.dismissProgress();
    activity.finish();
  }

  @Override
  public void onFinish() {
    super.onFinish();
    // This also covers the failure path, where afterSuccess never runs.
    activity.dismissProgress();
  }
}
