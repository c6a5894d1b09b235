package com.garveno.sjxyx.app;

import android.support.v4.view.cw;

import com.garveno.pkpk.util.AppUtils;

class ConsolePageListener extends cw {

	final ConsoleGamesFragment2 consoleGamesFragment;

	ConsolePageListener(ConsoleGamesFragment2 consoleGamesFragment) {
		this.consoleGamesFragment = consoleGamesFragment;
	}

	@Override
	public void a(int position) {
		// Hides the soft input on every page change.
		AppUtils.hideSoftInput(consoleGamesFragment.viewPager);
	}
}
