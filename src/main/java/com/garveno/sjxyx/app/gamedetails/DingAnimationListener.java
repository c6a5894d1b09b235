/*
 * Shows the holder's ding animation view while the upward slide started by DingResponseHandler
 * runs, and hides it again when the slide ends.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.view.animation.Animation;

class DingAnimationListener implements Animation.AnimationListener {
	final DingResponseHandler handler;

	DingAnimationListener(DingResponseHandler dingResponseHandler) {
		handler = dingResponseHandler;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		handler.clickListener.holder.dingAnim.setVisibility(View.INVISIBLE);
	}

	/**
	 * Nothing to do, since the slide is not set to repeat.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		handler.clickListener.holder.dingAnim.setVisibility(View.VISIBLE);
	}

}
