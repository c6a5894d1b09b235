/*
 * Item click handler for UpgradeFragment's list. It reads the Game at the clicked position from
 * the fragment's adapter, using the position as given with no offset, and opens its detail page
 * from the fragment's activity.
 */
package com.garveno.sjxyx.app.personal;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;

/**
 * Opens the detail page of the tapped upgradable game.
 */
class UpgradeGameClickListener implements AdapterView.OnItemClickListener {
	final UpgradeFragment fragment;

	UpgradeGameClickListener(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null item is ignored. Otherwise the game id and name are passed to showGameDetail.
		Game item = (Game) fragment.adapter.getItem(position);
		if (item != null) {
			$.showGameDetail(fragment.activity, item.getGameId(), item.gameName);
		}
	}
}
