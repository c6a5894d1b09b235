/*
 * Shows paged search results for one keyword, which can come from fragment arguments or the search
 * box. From the results, the user can open a game's detail page or reserve the game. requestPage
 * drives a single reusable loader for every page. doSearch and an emptied search box cancel the
 * running request and drop the results, and onDestroy cancels it too.
 */
package com.garveno.sjxyx.app.search;

import android.os.Bundle;
import android.view.View;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.GameApi;
import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.model.response.GameSearchResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.widget.LoadMoreListView;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;

import java.util.List;

public class SearchResultFragment extends SearchBaseFragment {
    GameSearchAdapter adapter;
    LoadMoreListView listView;
    List<GameSearch> results;

    private BaseLoader<GameSearchResponse> searchRequest;

    OnLoadMoreListener loadMoreListener = new SearchLoadMoreListener(this);
    View.OnClickListener tagClickListener = new ResultTagClickListener(this);

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    private void loadKeywordFromArgs() {
        // The keyword comes from the search_card_key argument; page 1 starts automatically only
        // when the search box exists and that keyword is non-empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString("search_card_key");
            if (searchEdit != null && !$.isEmpty(keyword)) {
                searchEdit.setText(keyword);
                requestPage(1);
            }
        }
    }

    private void initList() {
        adapter = new GameSearchAdapter(this, activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    private void cancelSearch() {
        BaseLoader.cancelAll(new BaseLoader[]{searchRequest});
        results = null;
    }

    void openGameDetail(int gid, String gameName) {
        $.showGameDetail(activity, gid, gameName);
    }

    /**
     * Sends a reservation for the game, but does nothing without network or login. The push tag is
     * the game name followed by the id, e.g. "Foo" and 12 give "Foo12".
     */
    void reserveGame(GameSearch game) {
        if (!checkNetwork()) {
            return;
        }
        // 判断是否登录
        if (!$.isLogin(activity)) {
            return;
        }
        int gid = game.gid;
        // The game id is sent as the gameid parameter, and the push tag goes only to the callback.
        String pushTag = game.gameName + gid;
        ApiParams params = new ApiParams(activity);
        params.put("gameid", gid);
        GameApi api = GameApi.getInstance();
        ReserveRequestCallback callback = new ReserveRequestCallback(this, activity, EmptyResponse.class, pushTag);
        api.reservations(params, callback);
    }

    void requestPage(int page) {
        // Uses the same single-loader scheme as GameSearchFragment: any running request is
        // cancelled, and a new GameSearchLoadTask for the given page is installed before start.
        if (searchRequest == null) {
            searchRequest = new BaseLoader<GameSearchResponse>(activity);
        } else {
            searchRequest.cancel();
        }
        GameSearchLoadTask callback = new GameSearchLoadTask(this, page);
        searchRequest.setCallback(callback);
        searchRequest.start();
    }

    //------------------- override methods ----------------------

    @Override
    protected void loadData() {
        super.loadData();
        // The list and adapter are set up before the argument keyword can start page 1.
        initList();
        loadKeywordFromArgs();
    }

    @Override
    protected void doSearch() {
        // An empty keyword only flags the search box; otherwise the old request is cancelled and
        // results start again from page 1.
        if ($.isEmpty(keyword)) {
            searchEdit.setError(getString(
                    R.string.search_game_hint));
            searchEdit.requestFocus();
            return;
        }

        cancelSearch();
        requestPage(1);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.search_game_hint);
    }

    @Override
    protected void onEmptyStateChanged(boolean isEmpty) {
        // Only an emptied box acts here, by cancelling the search; non-empty text waits for
        // doSearch.
        if (isEmpty) {
            cancelSearch();
        }
    }

    @Override
    protected void initView(View view) {
        listView = findView(R.id.listview);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listview_more;
    }


    //------------------ lifecycle methods --------------------

    @Override
    public void onDestroy() {
        // Cancels the page loader after the base class has run its own teardown.
        super.onDestroy();
        BaseLoader.cancelAll(new BaseLoader[]{searchRequest});
    }

}
