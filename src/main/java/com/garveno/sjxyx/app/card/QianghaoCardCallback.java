package com.garveno.sjxyx.app.card;

import com.garveno.pkpk.model.CardDetail;
import com.garveno.pkpk.request.CardApi;
import com.garveno.pkpk.request.loader.ResponseCallback;

import java.io.IOException;

/**
 * Fetches one card by the id captured at construction and drives the fragment's loading layout.
 */
class QianghaoCardCallback extends ResponseCallback<CardDetail> {

    final QianghaoCardFragment fragment;
    final int cardId;

    QianghaoCardCallback(QianghaoCardFragment fragment, int cardId) {
        this.fragment = fragment;
        this.cardId = cardId;
    }

    @Override
    public void onStart() {
        fragment.loadingLayout.showProgress();
    }

    @Override
    public void onSuccess(CardDetail card2) {
        // The card is stored before binding so requestPackage and onStart() can see it. Content is shown
        // only after the views are filled.
        fragment.card = card2.toCard();
        fragment.bindCard(fragment.card);
        fragment.loadingLayout.hide();
    }

    @Override
    public void onFinish() {
        fragment.loadingLayout.hide();
    }

    @Override
    public void onCancelled() {
        fragment.loadingLayout.onCancelled();
    }

    @Override
    public CardDetail load() throws IOException {
        // This uses the captured cardId, not the fragment's current one. An IOException propagates
        // to the loader.
        return CardApi.getCard(cardId);
    }
}
