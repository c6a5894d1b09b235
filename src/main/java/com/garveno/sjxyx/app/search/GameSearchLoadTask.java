/*
 * Loads one page of game search results and merges it into SearchResultFragment; unlike the card
 * task, it also checks the response's Success flag. load calls GameApi with the fragment's keyword
 * and this page. Page 1 replaces results and later pages append; then page advances, and the task
 * sets the footer or load-more listener by comparing the count with the server total. A failed
 * response shows its message, if there is one.
 */
package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.model.response.GameSearchResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class GameSearchLoadTask extends ResponseCallback {
    final SearchResultFragment fragment;
    final int page;

    GameSearchLoadTask(SearchResultFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (page == 1) {
            fragment.loadingLayout.showProgress();
        }
    }

    public void onGameSearchResponse(GameSearchResponse response) {
        // Both Success and non-null data are required; otherwise only the server message is shown
        // and the list stays as it was.
        if (response.Success && response.data != null) {
            List<GameSearch> data = response.data.Rows;
            if ($.isEmpty(data)) {
                fragment.showToastRes(R.string.no_more_data);
                return;
            }
            if (page == 1) {
                fragment.results = data;
                fragment.adapter.setItems(fragment.results);
            } else {
                // Assumes page 1 has already set results.
                fragment.results.addAll(data);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.page = page + 1;
            // Example: with a total of 12, holding 12 rows hides the footer, while holding 10
            // attaches loadMoreListener. The null check keeps an already attached listener.
            if (fragment.results.size() >= response.data.total) {
                fragment.listView.hideFooter();
            } else {
                if (fragment.listView.getOnLastItemVisibleListener() == null)
                    fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
            }
        } else {
            // A failure with no message content shows nothing.
            if (response.Message != null && !$.isEmpty(response.Message.getContent())) {
                fragment.showToast(response.Message.getContent());
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        onGameSearchResponse((GameSearchResponse) result);
    }

    @Override
    public void onFinish() {
        fragment.loadingLayout.hide();
    }

    @Override
    public void onNoData() {
        fragment.showToastRes(R.string.loaded_data_fail);
    }

    @Override
    public void onUnavailable() {
        fragment.showToastRes(R.string.network_unavailable);
    }

    @Override
    public Object load() throws IOException {
        return requestGameSearch();
    }

    public GameSearchResponse requestGameSearch() throws IOException {
        return GameApi.searchGamesByName(fragment.keyword, page);
    }
}
