/*
 * Loads a game's detail for the given game and section ids and reports each stage on the
 * activity's loading layout: progress on start, hide on finish, and the no-data or unavailable
 * states on failure.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.model.response.GameDetailResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.ResponseCallback;

import java.io.IOException;

/**
 * 获取游戏详细信息
 */
class GameDetailCallback extends ResponseCallback {
	final GameDetailActivity activity;
	final int gameId;
	final int sectionId;

	GameDetailCallback(GameDetailActivity activity, int gameId, int sectionId) {
		this.activity = activity;
		this.gameId = gameId;
		this.sectionId = sectionId;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.loadingLayout.showProgress();
	}

	/**
	 * A successful response with non-null data binds the detail and builds the tabs.
	 * Any other response is shown as a load failure.
	 */
	public void onDetailLoaded(GameDetailResponse response) {
		super.onSuccess(response);
		if (response.Success && response.data != null) {
			// Binding runs before initTabs, so the tabs are built only after the detail data is in
			// place.
			activity.bindGameDetail(response.data);
			activity.initTabs();
		} else {
			onNoData();
		}
	}

	@Override
	public void onSuccess(Object result) {
		onDetailLoaded((GameDetailResponse) result);
	}

	@Override
	public void onFinish() {
		activity.loadingLayout.hide();
	}

	@Override
	public void onNoData() {
		activity.loadingLayout.onNoData();
	}

	@Override
	public void onUnavailable() {
		activity.loadingLayout.onUnavailable();
	}

	@Override
	public Object load() throws IOException {
		return fetchDetail();
	}

	public GameDetailResponse fetchDetail() throws IOException {
		// Both ids are fixed at construction, so a different section needs a new callback.
		return GameApi.getGameDetail(gameId, sectionId);
	}

}
