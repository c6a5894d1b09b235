/*
 * Asks for the first card of the activity's game and reveals the gift view when any row comes
 * back. Nothing here hides the view, and the empty failure overrides leave the screen unchanged
 * when the request fails or has no data.
 */
package com.garveno.sjxyx.app;

import android.view.View;

import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.model.response.ListData;
import com.garveno.pkpk.request.CardApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;

import java.io.IOException;

/**
 * 查询游戏下的礼包
 * 
 */
class PromoCardsCallback extends ResponseCallback {
	final GameDetailActivity activity;

	PromoCardsCallback(GameDetailActivity activity) {
		this.activity = activity;
	}

	public void onCardsLoaded(CardsResponse response) {
		super.onSuccess(response);
		ListData cards = response.data;
		// A null data block becomes a null list, so only the rows decide visibility.
		if (!$.isEmpty(cards != null ? cards.Rows : null)) {
			// 显示礼包
			activity.giftView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(Object result) {
		onCardsLoaded((CardsResponse) result);
	}

	@Override
	public void onNoData() {

	}

	@Override
	public void onUnavailable() {

	}

	@Override
	public Object load() throws IOException {
		return fetchCards();
	}

	public CardsResponse fetchCards() throws IOException {
		return CardApi.listFirstCardOfGame(activity.gameId);
	}

}
