package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.model.response.GameSearchResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

/**
 * Loads one page of game results into SearchResultFragment; page 1 replaces the list and later
 * pages append.
 */
class GameSearchLoadTask extends ResponseCallback {
    final SearchResultFragment activity;
    final int page;

    GameSearchLoadTask(SearchResultFragment activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first page touches the loading layout; later pages leave it alone.
        if (page == 1) {
            activity.loadingLayout.showProgress();
        }
    }

    public void onGameSearchResponse(GameSearchResponse response) {
        if (response.Success && response.data != null) {
            List<GameSearch> data = response.data.Rows;
            // An empty page shows a toast and leaves results, page and footer unchanged.
            if ($.isEmpty(data)) {
                activity.showToastRes(R.string.no_more_data);
                return;
            }
            if (page == 1) {
                activity.results = data;
                activity.adapter.setItems(activity.results);
            } else {
                activity.results.addAll(data);
            }
            activity.adapter.notifyDataSetChanged();
            // The next load asks for the following page; after page 2 it requests page 3.
            activity.page = page + 1;
            // The footer hides once the loaded count reaches the server total; otherwise the
            // load-more listener is attached once.
            if (activity.results.size() >= response.data.total) {
                activity.listView.hideFooter();
            } else {
                if (activity.listView.getOnLastItemVisibleListener() == null)
                    activity.listView.setOnLastItemVisibleListener(activity.loadMoreListener);
            }
        } else {
            // Server errors are shown only when the message has text.
            if (response.Message != null && !$.isEmpty(response.Message.getContent())) {
                activity.showToast(response.Message.getContent());
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        onGameSearchResponse((GameSearchResponse) result);
    }

    @Override
    public void onFinish() {
        activity.loadingLayout.hide();
    }

    @Override
    public void onNoData() {
        activity.showToastRes(R.string.loaded_data_fail);
    }

    @Override
    public void onUnavailable() {
        activity.showToastRes(R.string.network_unavailable);
    }

    @Override
    public Object load() throws IOException {
        return requestGameSearch();
    }

    public GameSearchResponse requestGameSearch() throws IOException {
        return GameApi.searchGamesByName(activity.keyword, page);
    }
}
