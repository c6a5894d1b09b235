/*
 * Shows a paged list of cards fetched by GiftCallback and opens each one on the Taohao detail
 * screen. loadData builds a fresh adapter and starts from page 1. One loader is reused for every
 * page, and cancelAll runs on it when the fragment is destroyed.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;
import com.garveno.sjxyx.app.card.CardDetailActivity;

import java.util.List;

public class GiftFragment extends BaseRefreshFragment {
	private BaseLoader<CardsResponse> cardsRequest;
	List<SCard> cards;
	GiftAdapter adapter;
	View.OnClickListener cardClick = new GiftCardClickListener(this);

	public static GiftFragment newInstance() {
		return new GiftFragment();
	}

	void openCard(SCard card) {
		CardDetailActivity.startTaohao(this.activity, card);
	}

	@Override
	protected void loadData() {
		super.loadData();
		this.adapter = new GiftAdapter(this, this.activity);
		this.listView.setAdapter(this.adapter);
		onRetry();
	}

	@Override
	public boolean isContentEmpty() {
		// Null or empty cards count as empty; otherwise the base class decides.
		return $.isEmpty(this.cards) ? true : super.isContentEmpty();
	}

	@Override
	protected void loadPage(int page) {
		 // cancel is called on any earlier request before the callback for the new page is set and
		 // started.
		 if (cardsRequest == null) {
	            cardsRequest = new BaseLoader<CardsResponse>(this.activity);
	        } else {
	            cardsRequest.cancel();
	        }
		this.cardsRequest.setCallback(new GiftCallback(this, page));
		this.cardsRequest.start();
	}

	@Override
	public void onRetry() {
		// A retry always starts at page 1, which makes GiftCallback replace the list.
		loadPage(1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseLoader.cancelAll(this.cardsRequest);
	}
}
