/*
 * Page-change callback for FahaoFragment's tab strip. It hides the soft keyboard on every page
 * selection, passing the fragment's viewPager to the shared helper.
 */
package com.garveno.sjxyx.app;

import android.support.v4.view.ViewPager;

import com.garveno.pkpk.util.$;

class FahaoPageListener extends ViewPager.SimpleOnPageChangeListener {

	final FahaoFragment fahaoFragment;

	FahaoPageListener(FahaoFragment fahaoFragment) {
		this.fahaoFragment = fahaoFragment;
	}

	@Override
	public void onPageSelected(int position) {
		$.hideSoftInput(fahaoFragment.viewPager);
	}
}
