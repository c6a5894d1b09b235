package com.garveno.sjxyx.app.gamedetails;

import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
	final CaiResponseHandler owner;

	VisibilityAnimationListener(CaiResponseHandler task) {
		owner = task;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 4 is View.INVISIBLE, so the view keeps its space after the animation. 0 is VISIBLE while
		// it runs.
		owner.clickListener.holder.caiAnim.setVisibility(4);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		owner.clickListener.holder.caiAnim.setVisibility(0);
	}
}
