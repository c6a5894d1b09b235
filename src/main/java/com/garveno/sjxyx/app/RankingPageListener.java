/*
 * Page-change callback for RankingFragment's tab strip. It hides the soft keyboard whenever a page
 * is selected, passing the fragment's viewPager to the shared helper.
 */
package com.garveno.sjxyx.app;

import android.support.v4.view.ViewPager;

import com.garveno.pkpk.util.$;

class RankingPageListener extends ViewPager.SimpleOnPageChangeListener {

	final RankingFragment rankingFragment;

	RankingPageListener(RankingFragment rankingFragment) {
		this.rankingFragment = rankingFragment;
	}

	@Override
	public void onPageSelected(int position) {
		$.hideSoftInput(rankingFragment.viewPager);
	}
}
