/*
 * Handles the reply to a praise request. At start it plays a one-second slide on the ding
 * animation view. A true result marks the subject, adds one to its praise count and rebinds the
 * list, while a false result shows a failure toast.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.sjxyx.R;

import org.apache.http.Header;

class DingResponseHandler extends ResponseHandler<EmptyResponse> {
	final DingClickListener clickListener;

	DingResponseHandler(DingClickListener dingClickListener, Context context,
			Class<EmptyResponse> responseClass) {
		super(context, responseClass);
		this.clickListener = dingClickListener;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, EmptyResponse response) {
		super.onSuccessData(statusCode, headers, rawJsonResponse, response);

		// A null reply is ignored without a toast.
		if (response != null) {
			if (response.getResult()) {
				clickListener.holder.dingButton.setCompoundDrawablesWithIntrinsicBounds(
						clickListener.holder.fragment.praiseIcon, null, null, null);
				clickListener.subject.setDing(true);

				clickListener.subject.setPraise(clickListener.subject
						.getPraise() + 1);
				clickListener.holder.fragment.commentAdapter
						.notifyDataSetChanged();
			} else {
				clickListener.holder.fragment.showToastRes(R.string.ding_fail);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// 顶＋1动画
		Animation dingAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -0.5f,
				Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, -1f);
		dingAnim.setDuration(1000);
		dingAnim.setFillAfter(false);
		dingAnim.setAnimationListener(new DingAnimationListener(this));
		clickListener.holder.dingAnim.startAnimation(dingAnim);
	}

}
