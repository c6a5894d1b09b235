/*
 * Handles the reply to a despise request. Its start callback slides the holder's cai animation
 * view upward for one second. A true result marks the subject as cai, adds one to its despise
 * count and refreshes the comment list.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;

import org.apache.http.Header;

class CaiResponseHandler extends ResponseHandler<EmptyResponse> {

	final CaiClickListener clickListener;

	CaiResponseHandler(CaiClickListener caiClickListener, Context context,
			Class<EmptyResponse> responseClass) {
		super(context, responseClass);
		clickListener = caiClickListener;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, EmptyResponse response) {
		super.onSuccessData(statusCode, headers, rawJsonResponse, response);

		// A null reply or a false result changes nothing, so the subject stays unmarked and can be
		// tapped again.
		if (response != null) {
			if (response.getResult()) {
				clickListener.holder.caiButton.setCompoundDrawablesWithIntrinsicBounds(
						clickListener.holder.fragment.despiseIcon, null, null, null);
				clickListener.subject.setCai(true);
				clickListener.subject.setDespise(clickListener.subject
						.getDespise() + 1);

				// Rebinding the rows redraws the count text from the incremented subject.
				clickListener.holder.fragment.commentAdapter
						.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// X stays put while Y moves from 0 up by the view's own height, and with fill-after off
		// the view returns to its laid-out place.
		Animation caiAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
		caiAnim.setDuration(1000);
		caiAnim.setFillAfter(false);
		caiAnim.setAnimationListener(new CaiAnimationListener(this));
		clickListener.holder.caiAnim.startAnimation(caiAnim);
	}
}
