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
		// showGameDetail; the loading row past the games gives null and opens nothing.
		Game item = owner.adapter.getItem(position);
		if (item != null)
			$.showGameDetail(owner.activity, item.gid, item.gameName);
	}
}
