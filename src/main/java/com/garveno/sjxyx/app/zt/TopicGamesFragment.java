/*
 * Game list for one topic. loadGamePage fetches the module's games by the module_id argument and
 * wraps the flat GamesResponse in a GameList, so that BaseGameListFragment can treat it like any
 * paged list.
 */
package com.garveno.sjxyx.app.zt;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.model.response.GamesResponse;
import com.garveno.pkpk.model.response.ListData;
import com.garveno.pkpk.request.GameApi;
import com.garveno.sjxyx.app.BaseGameListFragment;

import java.io.IOException;

/**
 * 专题的游戏列表, 按参数中的 module_id 加载
 */
public class TopicGamesFragment extends BaseGameListFragment {

	@Override
	protected GameList loadGamePage(int page) throws IOException {
		// The module list is not paged: the whole list comes back as page 1 with its size as total.
		GamesResponse response = GameApi.getModuleGames(getArguments().getInt("module_id"));
		if (response == null) {
			return null;
		}
		GameList list = new GameList();
		list.Success = response.Success;
		list.data = new ListData<Game>();
		list.data.Rows = response.data;
		// A null data list gives total 0. For example, 12 games give Rows of 12 and a total of 12,
		// so the base list sees everything as loaded.
		list.data.total = response.data != null ? response.data.size() : 0;
		return list;
	}
}
