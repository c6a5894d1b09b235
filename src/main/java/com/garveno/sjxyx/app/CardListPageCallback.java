/*
 * Fetches one page of a game's cards on the loader and applies it to the fragment: page 1 replaces
 * the list, later pages append, and page then points to the next number. While the fragment shows
 * nothing, each state goes to the loading layout; once rows exist, failures and empty pages show
 * toasts instead.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.model.response.ListData;
import com.garveno.pkpk.request.CardApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

// 加载游戏某一分页的礼包列表
class CardListPageCallback extends ResponseCallback {
	final CardListFragment fragment;
	final int page;

	CardListPageCallback(CardListFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (fragment.isContentEmpty())
			fragment.loadingLayout.showProgress();
	}

	public void onCardsLoaded(CardsResponse response) {
		super.onSuccess(response);
		ListData data = response.data;
		// A missing data block counts the same as an empty page.
		List<SCard> cards = data != null ? data.Rows : null;
		if ($.isEmpty(cards)) {
			if (fragment.isContentEmpty())
				fragment.loadingLayout.setMessage("暂无礼包");
			else
				fragment.showToastRes(R.string.no_more_data);
		} else {
			fragment.loadingLayout.hide();
			if (page == 1) {
				fragment.cards = cards;
				fragment.adapter.setItems(fragment.cards);
			} else
				fragment.cards.addAll(cards);
			fragment.adapter.notifyDataSetChanged();
			fragment.page = page + 1;
			// Example: with total 35, loading page 2 that brings the list to 20 rows leaves page
			// at 3 and arms the last-item listener; reaching 35 rows hides the footer instead.
			if (fragment.cards.size() >= data.total) {
				fragment.listView.hideFooter();
			} else if (fragment.listView.getOnLastItemVisibleListener() == null)
				fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
		}
	}

	@Override
	public void onSuccess(Object result) {
		onCardsLoaded((CardsResponse) result);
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
		return fetchCards();
	}

	public CardsResponse fetchCards() throws IOException {
		// Uses the game id read in loadData, so loadData must have run before the loader starts.
		return CardApi.listCardsOfGame(fragment.gameId, page);
	}
}
