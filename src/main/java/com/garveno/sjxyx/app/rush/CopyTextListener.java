/*
 * Copies a fixed string, given when the listener is built, through $.copyText, using the activity
 * of the holder's fragment.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

import com.garveno.pkpk.util.$;

class CopyTextListener implements View.OnClickListener {
	final KaxiangCardViewHolder owner;
	final String text;

	CopyTextListener(KaxiangCardViewHolder holder,
			String text) {
		this.owner = holder;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		$.copyText(this.owner.fragment.getActivity(), this.text);
	}
}
