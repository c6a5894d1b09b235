/*
 * Fetches one page of cards of one tab type, merges it into RushFragment's per-type state, then
 * redraws the list. The page and type are fixed when the callback is built, so a response is filed
 * under the tab that asked for it even if the user has switched tabs since.
 */
package com.garveno.sjxyx.app.rush;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.model.response.ListData;
import com.garveno.pkpk.request.CardApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class CardsCallback extends ResponseCallback {
	final RushFragment owner;
	final int page;
	final int type;

	CardsCallback(RushFragment fragment, int page, int type) {
		this.owner = fragment;
		this.page = page;
		this.type = type;
	}

	public void handleCards(CardsResponse response) {
		super.onSuccess(response);
		ListData data = response.data;
		List<SCard> rows = data == null ? null : data.Rows;
		if (!$.isEmpty(rows)) {
			this.owner.currentList = this.owner.cardsByType.get(type);
			// Page 1, or a type with no list yet, starts a fresh list, so a reload replaces the
			// cards; later pages append.
			if (this.owner.currentList == null || page == 1) {
				this.owner.currentList = new ArrayList<SCard>();
				this.owner.cardsByType.put(type, this.owner.currentList);
			}
			this.owner.currentList.addAll(rows);
			// Stores the next page to request and the server total. LastItemListener and
			// refreshList compare these with the list size.
			this.owner.pageByType.put(type, page + 1);
			this.owner.totalByType.put(type, data.total);
		}
		// Runs even when no rows came back, so the footer state is still recomputed.
		this.owner.refreshList();
	}

	@Override
	public void onFinish() {
		this.owner.refreshLayout.setRefreshing(false);
		this.owner.loadingLayout.hide();
	}

	@Override
	public void onNoData() {
		this.owner.showToastRes(R.string.loaded_data_fail);
	}

	@Override
	public void onUnavailable() {
		this.owner.showToastRes(R.string.network_unavailable);
	}

	@Override
	public void onSuccess(Object result) {
		handleCards((CardsResponse) result);
	}

	@Override
	public Object load() throws IOException {
		return requestCards();
	}

	public CardsResponse requestCards() throws IOException {
		return CardApi.listCardsByType(this.page, this.type);
	}
}
