/*
 * Supplies rows for CardListFragment's card list. FooterLoadingAdapter, given the context, drives
 * the rows. This class only names the row layout and builds, for each new row view, a
 * CardViewHolder tied to the fragment.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class CardListAdapter extends FooterLoadingAdapter<SCard> {
    final CardListFragment owner;

    public CardListAdapter(CardListFragment fragment, Context context) {
        super(context);
        owner = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_detail_list;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new CardViewHolder(owner, view);
    }
}
