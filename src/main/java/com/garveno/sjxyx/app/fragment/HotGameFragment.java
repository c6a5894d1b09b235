/*
 * A BaseGameListFragment that fills its pages from GameApi.listGames, passing the page number
 * through unchanged.
 */
package com.garveno.sjxyx.app.fragment;

import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.GameApi;
import com.garveno.sjxyx.app.BaseGameListFragment;

import java.io.IOException;

public class HotGameFragment extends BaseGameListFragment {
    public static HotGameFragment newInstance() {
        return new HotGameFragment();
    }

    @Override
    protected GameList loadGamePage(int page) throws IOException {
        return GameApi.listGames(page);
    }
}
