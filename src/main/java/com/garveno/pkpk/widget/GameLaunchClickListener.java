/*
 * Launches the app whose package name is stored in the clicked view's tag, using the view's
 * context, after the base throttled click handling.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.home.ThrottledClickListener;
import com.garveno.pkpk.util.$;

class GameLaunchClickListener extends ThrottledClickListener {

	final GameDownloadView view;
	
	GameLaunchClickListener(GameDownloadView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		String pName = (String) v.getTag();
		$.launchApp(view.context, pName);
	}

}
