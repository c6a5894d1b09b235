package com.garveno.sjxyx.app.f;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;

class RankingItemClickListener implements AdapterView.OnItemClickListener {
	final RankingFragment owner;

	RankingItemClickListener(RankingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as the adapter index. The game's gid and name are passed to
		// showGameDetail.
		Game item = owner.adapter.getItem(position);
		$.showGameDetail(owner.activity, item.gid, item.gameName);
	}
}
