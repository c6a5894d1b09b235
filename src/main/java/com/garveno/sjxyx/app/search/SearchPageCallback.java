/*
 * Loads one page of search results for the fragment's current keyword and merges it into the
 * result list. Page 1 replaces the results and later pages append. After each non-empty page,
 * fragment.page advances to the next page.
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

class SearchPageCallback extends ResponseCallback {
    final GameSearchFragment fragment;
    final int page;

    SearchPageCallback(GameSearchFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first page shows the full-screen progress; later pages show no progress here.
        if (page == 1) {
            fragment.loadingLayout.showProgress();
        }
    }

    @Override
    public GameSearchResponse load() throws IOException {
        return GameApi.searchGames(fragment.keyword, page);
    }

    public void handleResponse(GameSearchResponse response) {
        // A failed or data-less response shows the server message if it has one and leaves the
        // results untouched.
        if (!response.Success || response.data == null) {
            if (response.Message != null
                    && !$.isEmpty(response.Message.getContent())) {
                fragment.showToast(response.Message.getContent());
            }
            return;
        }

        List<GameSearch> results = response.data.Rows;
        // An empty page keeps the current results and page number and only shows a no-more-data
        // toast.
        if ($.isEmpty(results)) {
            fragment.showToastRes(R.string.no_more_data);
        } else {
            if (page == 1) {
                fragment.searchResults = results;
                fragment.keysAdapter.setItems(fragment.searchResults);
            } else {
                fragment.searchResults.addAll(results);
            }

            fragment.refreshKeysList();
            fragment.page = page + 1;

            int resultsSize = fragment.searchResults.size();
            // Compares the loaded count with the server total: if pages bring 20, 20 and 5 rows
            // with a total of 45, load-more stays after page 2 (40) and the footer hides after
            // page 3 (45).
            if (resultsSize >= response.data.total) {
                fragment.keysListView.hideFooter();
            } else {
                // The load-more listener is attached only once, on the first page that leaves rows
                // still to fetch.
                if (fragment.keysListView.getOnLastItemVisibleListener() == null) {
                    fragment.keysListView
                            .setOnLastItemVisibleListener(fragment.loadMoreListener);
                }
            }
        }
    }

    @Override
    public void onNoData() {
        fragment.showToastRes(R.string.loaded_data_fail);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((GameSearchResponse) o);
    }

    @Override
    public void onUnavailable() {
        fragment.showToastRes(R.string.network_unavailable);
    }

    @Override
    public void onFinish() {
        // Hides the loading layout on every finish, whichever outcome ran.
        fragment.loadingLayout.hide();
    }

}
