/*
 * Loads one page of games through RelatedGamesFragment.requestGames and writes it into the
 * fragment's list, loading layout and footer. The current game is removed from each page before
 * display, so the paging total is counted one lower. A failed response, or one without data, shows
 * a no-related-games message in the loading layout instead.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class RelatedGamesCallback extends ResponseCallback<GameList> {
    final RelatedGamesFragment fragment;
    final int page;

    RelatedGamesCallback(RelatedGamesFragment fragment, int page){
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onStart() {
        if (fragment.isContentEmpty()) {
            fragment.loadingLayout.showProgress();
        }
    }

    @Override
    public void onSuccess(GameList games) {
        if (games.Success && games.data != null) {
            List<Game> list = games.data.Rows;
            if (!$.isEmpty(list)) {
                // Removal comes before the emptiness check, so a page holding only the current
                // game counts as empty.
                fragment.removeCurrentGame(list);
            }
            if ($.isEmpty(list)) {
                if (fragment.isContentEmpty()) {
                    fragment.loadingLayout.showEmpty();
                } else {
                    fragment.showToastRes(R.string.no_more_data);
                }
            } else {
                fragment.loadingLayout.hide();
                // Page 1 replaces fragment.games and hands it to the adapter; later pages are
                // appended to fragment.games.
                if (page == 1) {
                    fragment.games = list;
                    fragment.adapter.setItems(fragment.games);
                } else {
                    fragment.games.addAll(list);
                }
                fragment.adapter.notifyDataSetChanged();
                // RelatedGamesLoadMoreListener requests this next page number.
                fragment.page = page + 1;
                // 当前游戏已从列表中去掉，所以总数减一
                if (fragment.games.size() >= games.data.total - 1) {
                    // Example: total 11 includes the current game, so 10 can be shown; once
                    // games.size() reaches 10, the footer hides.
                    fragment.listView.hideFooter();
                } else {
                    // The listener is attached only once, on the first page that leaves more to
                    // load.
                    if (fragment.listView.getOnLastItemVisibleListener() == null) {
                        fragment.listView.setOnLastItemVisibleListener(
                                fragment.loadMoreListener);
                    }
                }
            }
        } else {
            // This runs whether or not items are already listed, unlike the other branches, which
            // check isContentEmpty.
            fragment.loadingLayout.setMessage("暂无相关游戏");
            fragment.loadingLayout.show();
        }
    }

    @Override
    public GameList load() throws IOException {
        return fragment.requestGames(page);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onNoData() {
        if (fragment.isContentEmpty()) {
            fragment.loadingLayout.onNoData();
        } else {
            fragment.showToastRes(R.string.loaded_data_fail);
        }
    }

    @Override
    public void onUnavailable() {
        if (fragment.isContentEmpty()) {
            fragment.loadingLayout.onUnavailable();
        } else {
            fragment.showToastRes(R.string.network_unavailable);
        }
    }
}
