/*
 * Fetches one page of GiftFragment's cards and merges it into the fragment's list. While nothing
 * is shown, it switches the loading layout between progress, empty and error states; once content
 * exists, it falls back to toasts. A successful page advances the fragment's next page. It then
 * either hides the footer or attaches the load-more listener.
 */
package com.garveno.sjxyx.app.rush;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.request.CardApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class GiftCallback extends ResponseCallback {
	final GiftFragment owner;
	final int page;

	GiftCallback(GiftFragment fragment, int page) {
		this.owner = fragment;
		this.page = page;
	}

	public void handleCards(CardsResponse cards) {
		List<SCard> cardsList = null;
		// A failed response or missing data is handled the same as an empty page.
		if ((cards.Success) && (cards.data != null)) {
			cardsList = cards.data.Rows;
		}
		if ($.isEmpty(cardsList)) {
			if (owner.isContentEmpty()) {
				owner.loadingLayout.showEmpty();
			} else {
				owner.showToastRes(R.string.no_more_data);
			}
			return;
		}
		owner.loadingLayout.hide();
		// Page 1 adopts the response's own list as the fragment's list. Later pages append to it,
		// which needs an earlier page 1 to have set it.
		if (page == 1) {
			owner.cards = cardsList;
			owner.adapter.setItems(owner.cards);
		} else {
			owner.cards.addAll(cardsList);
		}
		owner.adapter.notifyDataSetChanged();
		owner.page = page + 1;
		// For example, 40 loaded of a total of 45 keeps loading on scroll, while 45 of 45 hides
		// the footer. The load-more listener is attached only once.
		if (owner.cards.size() >= cards.data.total) {
			owner.listView.hideFooter();
		} else if (owner.listView.getOnLastItemVisibleListener() == null) {
			owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
		}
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
	public void onStart() {
		super.onStart();
		if (owner.isContentEmpty()) {
			owner.loadingLayout.showProgress();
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
	public void onSuccess(Object result) {
		handleCards((CardsResponse) result);
	}

	@Override
	public Object load() throws IOException {
		return requestCards();
	}

	public CardsResponse requestCards() throws IOException {
		return CardApi.listCardsAmoyNo(page);
	}
}
