/*
 * Page-change listener for SinglePlayerGamesFragment, attached through its tab strip in initTabs:
 * each selected page, whatever its position, calls $.hideSoftInput on the fragment's viewPager.
 */
package com.garveno.sjxyx.app;

import android.support.v4.view.ViewPager;

import com.garveno.pkpk.util.$;

class SinglePlayerGamesPageListener extends ViewPager.SimpleOnPageChangeListener {

	final SinglePlayerGamesFragment consoleGamesFragment;

	SinglePlayerGamesPageListener(SinglePlayerGamesFragment consoleGamesFragment) {
		this.consoleGamesFragment = consoleGamesFragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Hides the soft input on every page change.
		$.hideSoftInput(consoleGamesFragment.viewPager);
	}
}
