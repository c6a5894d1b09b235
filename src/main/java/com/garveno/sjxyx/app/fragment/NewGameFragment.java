/*
 * A BaseGameListFragment that fills its pages from GameApi.listRecommendedGames, passing the page
 * number through unchanged.
 */
package com.garveno.sjxyx.app.fragment;

import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.GameApi;
import com.garveno.sjxyx.app.BaseGameListFragment;

import java.io.IOException;

public class NewGameFragment extends BaseGameListFragment {

    public static NewGameFragment newInstance() {
        return new NewGameFragment();
    }

    @Override
    protected GameList loadGamePage(int page) throws IOException {
        return GameApi.listRecommendedGames(page);
    }
}
