package com.garveno.sjxyx.app.gamedetails;

import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
	final AnimationTask owner;

	VisibilityAnimationListener(AnimationTask task) {
		owner = task;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 4 is View.INVISIBLE, so the view keeps its space after the animation. 0 is VISIBLE while
		// it runs.
		owner.parent.host.animatedView.setVisibility(4);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		owner.parent.host.animatedView.setVisibility(0);
	}
}
