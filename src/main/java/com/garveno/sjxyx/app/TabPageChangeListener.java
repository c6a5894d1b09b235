package com.garveno.sjxyx.app;

import android.support.v4.view.cw;

class TabPageChangeListener extends cw {
	final GameListActivity activity;

	TabPageChangeListener(GameListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pull-to-refresh is enabled only while the page state is 0.
	 */
	@Override
	public void a(int state) {
		activity.setRefreshEnabled(state == 0);
	}
}
