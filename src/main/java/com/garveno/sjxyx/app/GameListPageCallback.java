/*
 * Fetches one page of games through the fragment's own loadGamePage and merges it into the
 * fragment: page 1 replaces games and the adapter items, later pages append, and page then holds
 * the next number. While the list is empty, each outcome goes to the loading layout; once rows
 * exist, empty pages and failures show toasts.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// 加载游戏某一分页的列表
class GameListPageCallback extends ResponseCallback {
	final BaseGameListFragment fragment;
	final int page;

	GameListPageCallback(BaseGameListFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (fragment.isContentEmpty())
			fragment.loadingLayout.showProgress();
	}

	public void onPageLoaded(GameList response) {
		if (response.Success && response.data != null) {
			List<Game> newGames = response.data.Rows;
			if ($.isEmpty(newGames)) {
				if (fragment.isContentEmpty())
					fragment.loadingLayout.showEmpty();
				else
					fragment.showToastRes(R.string.no_more_data);
			} else {
				fragment.loadingLayout.hide();
				if (page == 1) {
					fragment.games = newGames;
					fragment.adapter.setItems(fragment.games);
				} else {
					// If no page 1 has set the list yet, an empty list is made so addAll has a
					// target.
					if (fragment.games == null)
						fragment.games = new ArrayList<Game>();
					fragment.games.addAll(newGames);
				}
				fragment.adapter.notifyDataSetChanged();
				fragment.page = page + 1;
				// Example: with total 50 and 30 rows after page 2, page becomes 3 and the
				// last-item listener is armed once; at 50 rows the footer is hidden.
				if (fragment.games.size() >= response.data.total) {
					fragment.listView.hideFooter();
				} else if (fragment.listView.getOnLastItemVisibleListener() == null)
					fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
			}
		} else {
			// An unsuccessful response or missing data is handled like an empty page.
			if (fragment.isContentEmpty())
				fragment.loadingLayout.showEmpty();
			else
				fragment.showToastRes(R.string.no_more_data);
		}
	}

	@Override
	public void onSuccess(Object result) {
		onPageLoaded((GameList) result);
	}

	@Override
	public void onFinish() {
		fragment.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onNoData() {
		if (fragment.isContentEmpty())
			fragment.loadingLayout.onNoData();
		else
			fragment.showToastRes(R.string.loaded_data_fail);
	}

	@Override
	public void onUnavailable() {
		if (fragment.isContentEmpty())
			fragment.loadingLayout.onUnavailable();
		else
			fragment.showToastRes(R.string.network_unavailable);
	}

	@Override
	public Object load() throws IOException {
		return fetchPage();
	}

	public GameList fetchPage() throws IOException {
		return fragment.loadGamePage(page);
	}
}
