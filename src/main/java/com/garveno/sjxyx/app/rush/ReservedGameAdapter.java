/*
 * List adapter for reserved games that inflates item_yuding_list rows. It hands each
 * ReservedGameViewHolder this adapter, through which the holder reaches the fragment's drawables,
 * listener factories and the context.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.account.ReservedGame;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class ReservedGameAdapter extends FooterLoadingAdapter<ReservedGame> {
    final ReservedGamesFragment fragment;

    public ReservedGameAdapter(ReservedGamesFragment fragment, Context ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_yuding_list;
    }

    @Override
    public ViewHolderBase createHolder(View itemView) {
        // Passing the adapter rather than the fragment gives the holder both the context and the
        // fragment.
        return new ReservedGameViewHolder(this, itemView);
    }
}
