/*
 * Swipe-back container activity that takes its title from the intent's title extra. It adds a
 * TopicGamesFragment whose arguments are the whole intent extras bundle.
 */
package com.garveno.sjxyx.app.zt;

import com.garveno.sjxyx.app.base.FragmentContainerActivity;

/**
 * Hosts a topic's game list; the extras ("title", "module_id") go to the fragment unchanged.
 */
public class TopicGamesActivity extends FragmentContainerActivity {
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void initData() {
		super.initData();
		setTitle(getIntent().getStringExtra("title"));
		TopicGamesFragment fragment = new TopicGamesFragment();
		// TopicGamesFragment reads module_id from these arguments in loadGamePage, so the intent
		// must carry it.
		fragment.setArguments(getIntent().getExtras());
		addFragment(fragment, "");
	}
}
