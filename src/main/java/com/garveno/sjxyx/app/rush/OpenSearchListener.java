/*
 * Click handler for the header search button; it opens the card search screen through
 * RushFragment.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

class OpenSearchListener implements View.OnClickListener {
	final RushFragment owner;

	OpenSearchListener(RushFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View view) {
		this.owner.openSearch();
	}
}
