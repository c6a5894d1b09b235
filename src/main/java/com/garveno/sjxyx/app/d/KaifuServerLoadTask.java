/*
 * Fetches one page of servers for KaifuFragment and merges it into the fragment's list and
 * adapter. Whether the list is still empty decides how each outcome shows. A first load uses
 * full-screen progress, empty or error states on the loading layout, and loads after rows are
 * showing use toasts.
 */
package com.garveno.sjxyx.app.d;

import com.garveno.pkpk.model.response.ListData;
import com.garveno.pkpk.model.response.ServerResponse;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class KaifuServerLoadTask extends ResponseCallback {

    final KaifuFragment fragment;
    final int page;

    KaifuServerLoadTask(KaifuFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onStart() {
        // Full-screen progress is shown only before any content, so a later page does not cover
        // rows already shown.
        if (fragment.isContentEmpty()) {
            fragment.loadingLayout.showProgress();
        }
    }

    public void onServersLoaded(ServerResponse response) {
        // A failed response, or one with no data, is handled as no data.
        if (response.Success && response.data != null) {
            ListData data = response.data;
            List list = data.Rows;
            if ($.isEmpty(list)) {
                if (fragment.isContentEmpty()) {
                    fragment.loadingLayout.showEmpty();
                } else {
                    fragment.showToastRes(R.string.no_more_data);
                }
            } else {
                fragment.loadingLayout.hide();
                // Page 1 replaces the list with the received rows, and later pages append to that
                // same list, so page 1 must have loaded first.
                if (page == 1) {
                    fragment.serverList = list;
                    fragment.serverAdapter.setItems(fragment.serverList);
                } else {
                    fragment.serverList.addAll(list);
                }

                fragment.serverAdapter.notifyDataSetChanged();
                fragment.page = page + 1;
                // For example, with a total of 25 and 10 rows per page, pages 1 and 2 leave 10 and
                // 20 rows and keep the load-more listener. Page 3 reaches 25 rows and hides the
                // footer.
                if (fragment.serverList.size() >= data.total) {
                    fragment.listView.hideFooter();
                } else if (fragment.listView.getOnLastItemVisibleListener() == null) {
                    fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
                }
            }
        } else {
            onNoData();
        }
    }

    @Override
    public void onSuccess(Object o) {
        onServersLoaded((ServerResponse) o);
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

    @Override
    public Object load() throws IOException {
        return fetchServers();
    }

    public ServerResponse fetchServers() throws IOException {
        return fragment.requestServers(page);
    }
}
