/*
 * Supplies game search rows for SearchResultFragment. It inflates the game row layout and wraps
 * each row in a GameSearchViewHolder built with the fragment.
 */
package com.garveno.sjxyx.app.search;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class GameSearchAdapter extends FooterLoadingAdapter<GameSearch> {

    final SearchResultFragment fragment;

    public GameSearchAdapter(SearchResultFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_card_search;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        // The fragment is passed on so each holder can attach the fragment's tagClickListener.
        return new GameSearchViewHolder(fragment, view);
    }

}
