package com.garveno.sjxyx.app;

import android.support.v4.view.cw;

import com.garveno.pkpk.util.AppUtils;

class RankingPageListener extends cw {

	final RankingFragment rankingFragment;

	RankingPageListener(RankingFragment rankingFragment) {
		this.rankingFragment = rankingFragment;
	}

	@Override
	public void a(int position) {
		// Hides the soft input on every page change, whatever the position is.
		AppUtils.hideSoftInput(rankingFragment.viewPager);
	}
}
