/*
 * Retry callback that reloads the game detail for the gameId the activity holds at the moment of
 * the retry.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.widget.OnRetryListener;

class GameDetailRetryListener implements OnRetryListener {
	final GameDetailActivity activity;

	GameDetailRetryListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.loadGameDetail(activity.gameId);
	}
}
