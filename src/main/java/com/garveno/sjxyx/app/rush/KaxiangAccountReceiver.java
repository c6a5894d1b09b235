package com.garveno.sjxyx.app.rush;

import android.content.Context;

import com.garveno.sjxyx.app.receiver.AccountChangeReceiver;

class KaxiangAccountReceiver extends AccountChangeReceiver {
    final KaxiangCardListFragment fragment;

    KaxiangAccountReceiver(KaxiangCardListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAccountChanged() {
        // Cancels a query still running for the previous account, clears the cards held for it,
        // then requests page 1. Logout is ignored.
        if (fragment.cardRequest != null) {
            fragment.cardRequest.cancel(true);
        }
        fragment.cards = null;
        fragment.adapter.setItems(fragment.cards);
        fragment.adapter.notifyDataSetChanged();
        fragment.onRetry();
    }

    @Override
    public void onAccountLoggedOut() {
        //ignore
    }
}
