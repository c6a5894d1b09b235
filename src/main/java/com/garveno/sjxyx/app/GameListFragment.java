/*
 * Lists one category's games page by page, taking the source flag and category id from the
 * fragment arguments.
 */
package com.garveno.sjxyx.app;

import android.os.Bundle;

import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.GameApi;

import java.io.IOException;

public class GameListFragment extends BaseGameListFragment {

    public boolean isWeb;
    public long categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        isWeb = bundle.getBoolean("is_web", false);
        categoryId = bundle.getLong("category_id", 1);
    }

    @Override
    protected GameList loadGamePage(int page) throws IOException {
        // The id goes to the API as a string, so 7 becomes "7".
        return GameApi.listCategoryGames(isWeb, "" + categoryId, page);
    }

}
