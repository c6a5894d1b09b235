/*
 * Supplies the card list rows: each row inflates item_gift_detail_list and is bound by a
 * GameCardViewHolder that holds the owning fragment.
 */
package com.garveno.sjxyx.app;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class CardListAdapter extends FooterLoadingAdapter<SCard> {
	final CardListFragment fragment;

	public CardListAdapter(CardListFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_gift_detail_list;
	}

	@Override
	public ViewHolderBase createHolder(View convertView) {
		// A new holder is made for each inflated row view, and every holder gets the same
		// fragment.
		return new GameCardViewHolder(fragment, convertView);
	}
}
