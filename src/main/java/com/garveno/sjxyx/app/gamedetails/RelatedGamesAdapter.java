/*
 * Adapter for the related-games list. Rows use the item_relative_game layout, and each holder
 * keeps this adapter so it can reach the fragment's click listener.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

/**
 * 数据适配器。
 */
class RelatedGamesAdapter extends FooterLoadingAdapter<Game> {
    final RelatedGamesFragment fragment;

    public RelatedGamesAdapter(RelatedGamesFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_relative_game;
    }

    @Override
    public ViewHolderBase createHolder(View convertView) {
        return new RelatedGameViewHolder(this, convertView);
    }
}
