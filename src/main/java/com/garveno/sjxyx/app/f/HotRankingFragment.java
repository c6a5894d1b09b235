/*
 * Serves the same ranking screen as RankingFragment, but each requested page comes from the
 * trending-games call instead of the hot-games one.
 */
package com.garveno.sjxyx.app.f;

import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.GameApi;

import java.io.IOException;

public class HotRankingFragment extends RankingFragment {
	public static RankingFragment newInstance() {
		return new HotRankingFragment();
	}

	@Override
	protected GameList requestGameList(int page) throws IOException {
		return GameApi.listTrendingGames(page);
	}
}
