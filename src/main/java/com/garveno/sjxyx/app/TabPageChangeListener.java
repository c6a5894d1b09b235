package com.garveno.sjxyx.app;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final GameListActivity activity;

	TabPageChangeListener(GameListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Swipe-back is enabled only while the first page is selected.
	 */
	@Override
	public void onPageSelected(int position) {
		activity.setSwipeBackEnabled(position == 0);
	}
}
