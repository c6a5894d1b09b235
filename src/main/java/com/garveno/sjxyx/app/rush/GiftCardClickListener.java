/*
 * Sends a clicked row's card, read from its data tag, to GiftFragment.openCard, which always opens
 * the Taohao detail screen.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

import com.garveno.pkpk.model.SCard;
import com.garveno.sjxyx.R;

class GiftCardClickListener implements View.OnClickListener {
	final GiftFragment owner;

	GiftCardClickListener(GiftFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View view) {
		SCard card = (SCard) view.getTag(R.id.data);
		this.owner.openCard(card);
	}

}
