/*
 * Animation listener reached through CaiResponseHandler's clickListener. It shows the holder's
 * caiAnim view when the animation starts and makes it invisible again when it ends, and does
 * nothing on repeat.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.view.animation.Animation;

class CaiAnimationListener implements Animation.AnimationListener {
	final CaiResponseHandler owner;

	CaiAnimationListener(CaiResponseHandler handler) {
		owner = handler;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// INVISIBLE keeps the view's space after the animation. It is VISIBLE while the animation
		// runs.
		owner.clickListener.holder.caiAnim.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		owner.clickListener.holder.caiAnim.setVisibility(View.VISIBLE);
	}
}
