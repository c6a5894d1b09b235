/*
 * Sends a praise request for one subject when its ding button is tapped. It pairs the request with
 * a DingResponseHandler that holds this listener to reach the holder and subject.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.model.response.EmptyResponse;

/**
 * 顶按钮监听器
 */
class DingClickListener implements View.OnClickListener {
	final SubjectViewHolder holder;
	final Subject subject;

	DingClickListener(SubjectViewHolder holder, Subject subject) {
		this.holder = holder;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {

		// Already-praised subjects send no request.
		if (subject.isDing()) {
			return;
		}

		ApiParams params = new ApiParams(holder.fragment.activity);
		params.put("id", (subject.getId()) + "");
		holder.fragment.forumApi.topicPraise(params,
				new DingResponseHandler(this, holder.fragment.activity,
						EmptyResponse.class));
	}

}
