package com.garveno.sjxyx.app;

import android.support.v4.view.cw;

import com.garveno.pkpk.util.AppUtils;

class FahaoPageListener extends cw {

	final FahaoFragment fahaoFragment;

	FahaoPageListener(FahaoFragment fahaoFragment) {
		this.fahaoFragment = fahaoFragment;
	}

	@Override
	public void a(int position) {
		// Hides the soft input on every page change.
		AppUtils.hideSoftInput(fahaoFragment.viewPager);
	}
}
