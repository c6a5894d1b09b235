/*
 * Handles one page request for a RankingFragment. load calls the fragment's requestGameList with
 * the stored page, and onSuccess hands the GameList to onGamesLoaded, which updates the fragment's
 * games, adapter, next page number and list footer. Each failure path shows a full-screen loading
 * state while nothing is listed, and a toast when items are already visible.
 */
package com.garveno.sjxyx.app.f;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class RankingLoadCallback extends ResponseCallback {
	final RankingFragment owner;
	final int page;

	RankingLoadCallback(RankingFragment owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The progress screen appears only when nothing is listed yet, so a pull-to-refresh over
		// existing items keeps them visible.
		if (owner.isContentEmpty())
			owner.loadingLayout.showProgress();
	}

	public void onGamesLoaded(GameList response) {
		if (response.Success && response.data != null) {
			List<Game> items = response.data.Rows;
			// An empty page shows the empty screen if nothing is listed, otherwise a no-more-data
			// toast; page and footer stay as they were.
			if ($.isEmpty(items)) {
				if (owner.isContentEmpty()) {
					owner.loadingLayout.showEmpty();
				} else {
					owner.showToastRes(R.string.no_more_data);
				}
				return;
			}
			owner.loadingLayout.hide();
			// Page 1 replaces the list and hands it to the adapter; later pages append to
			// owner.games.
			if (page == 1) {
				owner.games = items;
				owner.adapter.setItems(owner.games);
			} else {
				owner.games.addAll(items);
			}

			owner.adapter.notifyDataSetChanged();
			// Stores the next page to request: after page 2 loads, owner.page becomes 3.
			owner.page = page + 1;
			// With a total of 45, holding 45 games hides the footer; holding 40 attaches the
			// load-more listener if none is set yet.
			if (owner.games.size() >= response.data.total) {
				owner.listView.hideFooter();
			} else if (owner.listView.getOnLastItemVisibleListener() == null) {
				owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
			}
		} else {
			onNoData();
		}
	}

	@Override
	public void onSuccess(Object result) {
		onGamesLoaded((GameList) result);
	}

	@Override
	public void onFinish() {
		owner.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onNoData() {
		if (owner.isContentEmpty()) {
			owner.loadingLayout.onNoData();
		} else {
			owner.showToastRes(R.string.loaded_data_fail);
		}
	}

	@Override
	public void onUnavailable() {
		if (owner.isContentEmpty()) {
			owner.loadingLayout.onUnavailable();
		} else {
			owner.showToastRes(R.string.network_unavailable);
		}
	}

	@Override
	public Object load() throws IOException {
		return fetchPage();
	}

	public GameList fetchPage() throws IOException {
		return owner.requestGameList(page);
	}
}
