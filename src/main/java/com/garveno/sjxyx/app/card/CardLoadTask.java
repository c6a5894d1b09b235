/*
 * Loads one card's details by id for CardTaohaoFragment and pushes the outcome into that fragment:
 * progress while loading, the bound card on success, or the loading layout's no-data or
 * unavailable state.
 */
package com.garveno.sjxyx.app.card;

import com.garveno.pkpk.model.CardDetail;
import com.garveno.pkpk.request.CardApi;
import com.garveno.pkpk.request.loader.ResponseCallback;

import java.io.IOException;

class CardLoadTask extends ResponseCallback {

    final CardTaohaoFragment fragment;
    final int cardId;

    CardLoadTask(CardTaohaoFragment fragment, int cardId) {
        this.fragment = fragment;
        this.cardId = cardId;
    }

    @Override
    public void onStart() {
        fragment.loadingLayout.showProgress();
    }

    /**
     * Stores the converted Card before binding, because openGameDetail and the fragment's onStart
     * read fragment.card later.
     */
    public void onSuccess(CardDetail card) {
        fragment.card = card.toCard();
        fragment.bindCard(fragment.card);
        fragment.loadingLayout.hide();
    }

    @Override
    public void onSuccess(Object o) {
        // load() returns a CardDetail, so this cast holds for results of this task.
        onSuccess((CardDetail) o);
    }

    @Override
    public void onNoData() {
        fragment.loadingLayout.onNoData();
    }

    @Override
    public void onUnavailable() {
        fragment.loadingLayout.onUnavailable();
    }

    @Override
    public Object load() throws IOException {
        return fetchCard();
    }

    /**
     * Uses the id captured at construction, not whatever id the fragment holds now.
     */
    public CardDetail fetchCard() throws IOException {
        return CardApi.getCard(cardId);
    }
}
