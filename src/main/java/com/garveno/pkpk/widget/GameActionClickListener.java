/*
 * Throttled click listener that hands every tap to the controller's onActionClick, which chooses
 * between a direct download and the URL dialog.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.home.ThrottledClickListener;

class GameActionClickListener extends ThrottledClickListener {

	final GameDownloadController controller;

	GameActionClickListener(GameDownloadController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		controller.onActionClick();
	}

}
