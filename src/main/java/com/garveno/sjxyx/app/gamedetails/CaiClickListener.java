/*
 * Sends a despise request for one subject when its cai button is tapped. It hands this listener,
 * and so the row's holder and subject, to a CaiResponseHandler that updates them on success.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.model.response.EmptyResponse;

class CaiClickListener implements View.OnClickListener {
	final SubjectViewHolder holder;
	final Subject subject;

	CaiClickListener(SubjectViewHolder holder, Subject subject) {
		this.subject = subject;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// A subject already marked as cai sends no second request.
		if (subject.isCai()) {
			return;
		}

		ApiParams params = new ApiParams(holder.fragment.activity);
		params.put("id", (subject.getId()) + "");

		holder.fragment.forumApi.topicDespise(params,
				new CaiResponseHandler(this, holder.fragment.activity,
						EmptyResponse.class));
	}

}
