/*
 * Page callback for HomeFragment. load asks the fragment's requestGameList for its page, and
 * onSuccess passes the GameList to onGamesLoaded. That method appends rows to the fragment's
 * games, advances its page number, and either hides the footers or attaches the load-more
 * listener. Page 1 is appended too, never used to replace the list, and every failure is reported
 * only by a toast.
 */
package com.garveno.sjxyx.app.fragment;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class GameListCallback extends ResponseCallback {
	final HomeFragment owner;
	final int page;

	GameListCallback(HomeFragment owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	public void onGamesLoaded(GameList response) {
		if (response.Success && response.data != null) {
			List<Game> items = response.data.Rows;
			if ($.isEmpty(items)) {
				// An empty page leaves games, page number and footers unchanged.
				owner.showToastRes(R.string.no_more_data);
				return;
			}

			owner.games.addAll(items);
			owner.gameAdapter.notifyDataSetChanged();
			// Loading page 4 sets owner.page to 5.
			owner.page = page + 1;
			// Reaching the total hides both the list footer and the adapter footer. Otherwise
			// load-more is attached only if no listener is set yet.
			if (owner.games.size() >= response.data.total) {
				owner.listView.hideFooter();
				owner.gameAdapter.hideFooter();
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
		owner.showToastRes(R.string.loaded_data_fail);
	}

	@Override
	public void onUnavailable() {
		// The base handler runs first, then the toast.
		super.onUnavailable();
		owner.showToastRes(R.string.network_unavailable);
	}

	@Override
	public Object load() throws IOException {
		return fetchGames();
	}

	public GameList fetchGames() throws IOException {
		return owner.requestGameList(page);
	}
}
