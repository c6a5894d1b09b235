/*
 * Forwards every click, after ThrottledClickListener's handling, to
 * GameDownloadView.onDownloadClick; the clicked view and its tag are ignored.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.home.ThrottledClickListener;

class GameDownloadClickListener extends ThrottledClickListener {

	final GameDownloadView view;

	GameDownloadClickListener(GameDownloadView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Delegates to onDownloadClick after the throttle.
		super.onClick(v);
		view.onDownloadClick();
	}

}
