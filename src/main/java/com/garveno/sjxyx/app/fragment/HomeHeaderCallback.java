/*
 * Handles one home header load for HomeFragment: load fetches the header through the fragment, and
 * a successful response supplies the games for the list plus optional slides and recommendations.
 * Failures and empty results change the loading layout only while the list has no content;
 * otherwise a toast keeps the current rows. onFinish ends the pull-to-refresh indicator.
 */
package com.garveno.sjxyx.app.fragment;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.Slide;
import com.garveno.pkpk.model.response.WebGameHeaderResponse;
import com.garveno.pkpk.model.response.data.GameHeaderData;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class HomeHeaderCallback extends ResponseCallback {
    final HomeFragment fragment;

    HomeHeaderCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The progress view appears only when nothing is shown yet; a refresh over existing rows
        // keeps them on screen.
        if (fragment.isContentEmpty()) {
            fragment.loadingLayout.showProgress();
        }
    }

    public void onSuccess(WebGameHeaderResponse response) {
        super.onSuccess(response);
        if (response.Success && response.data != null) {
            GameHeaderData data = response.data;
            List<Slide> slides = data.slide;
            // Games are assigned before the emptiness check, so an empty response clears them and
            // isContentEmpty then returns true. Games without slides are still shown.
            fragment.games = response.data.Rows;
            if ($.isEmpty(fragment.games)) {
                if (fragment.isContentEmpty()) {
                    fragment.loadingLayout.showEmpty();
                } else {
                    fragment.showToastRes(R.string.no_more_data);
                }
            } else {
                fragment.loadingLayout.hide();
                // The header and adapter are set up lazily on the first non-empty response.
                if (fragment.gameAdapter == null)
                    fragment.initHeader();
                if (!$.isEmpty(slides))
                    fragment.showSlides(slides);
                List<Game> recommendGames = data.recomm;
                // With fewer than four recommendations, any earlier recommendation rows are left
                // as they were.
                if (recommendGames != null && recommendGames.size() >= 4) {
                    fragment.recommendGames = recommendGames;
                    fragment.bindRecommend(fragment.recommendGames);
                }
                fragment.gameAdapter.setItems(fragment.games);
                fragment.gameAdapter.notifyDataSetChanged();
                // 开始页为2
                fragment.page = 2;
                // Load more is hooked up only after the first rows are shown.
                fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
            }
        } else {
            // A false Success flag or missing data is handled like an empty result.
            onNoData();
        }
    }

    @Override
    public void onSuccess(Object o) {
        onSuccess((WebGameHeaderResponse) o);
    }

    @Override
    public void onFinish() {
        // Does not call super; it only stops the refresh indicator.
        fragment.refreshLayout.setRefreshing(false);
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

    @Override
    public Object load() throws IOException {
        return fetchHeader();
    }

    public WebGameHeaderResponse fetchHeader() throws IOException {
        return fragment.requestHeader();
    }
}
