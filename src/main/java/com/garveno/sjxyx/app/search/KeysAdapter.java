/*
 * Supplies rows for the fragment's result list, inflating item_gamekey_search for each row and
 * wrapping it in a KeyViewHolder. The loading footer comes from FooterLoadingAdapter and is hidden
 * by clearSearchResults.
 */
package com.garveno.sjxyx.app.search;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class KeysAdapter extends FooterLoadingAdapter<GameSearch> {
    final GameSearchFragment fragment;

    public KeysAdapter(GameSearchFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gamekey_search;
    }

    @Override
    public ViewHolderBase<GameSearch> createHolder(View view) {
        return new KeyViewHolder(fragment, view);
    }

}
