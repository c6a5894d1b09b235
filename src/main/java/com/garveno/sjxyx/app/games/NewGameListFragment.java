/*
 * Supplies the shared game-list fragment with newly added games, one page at a time.
 */
package com.garveno.sjxyx.app.games;

import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.GameApi;
import com.garveno.sjxyx.app.BaseGameListFragment;

import java.io.IOException;

public class NewGameListFragment extends BaseGameListFragment {

    public static NewGameListFragment newInstance() {
        return new NewGameListFragment();
    }

    /**
     * The base class passes a page index, and this returns that page from GameApi's new-games
     * list.
     */
    @Override
    protected GameList loadGamePage(int pageIndex) throws IOException {
        return GameApi.listNewGames(pageIndex);
    }
}
