package com.garveno.sjxyx.app;

import com.garveno.pkpk.widget.OnRefreshListener;

class GameDetailRetryListener implements OnRefreshListener {
	final GameDetailActivity activity;

	GameDetailRetryListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// A retry reloads the same game, using the activity's current gameId.
		activity.loadGameDetail(activity.gameId);
	}
}
