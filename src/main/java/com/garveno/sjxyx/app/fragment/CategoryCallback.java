/*
 * Drives one category load for ClassifyFragment: the loader calls load to fetch categories from
 * GameApi, caching non-empty results under the fragment's request key, then reports back through
 * onSuccess, onNoData or onUnavailable. Each outcome updates the loading layout while the list has
 * nothing yet, or otherwise shows a toast and keeps the current rows.
 */
package com.garveno.sjxyx.app.fragment;

import com.garveno.pkpk.model.GameCategory;
import com.garveno.pkpk.model.response.GameCategoryResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.JsonUtils;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class CategoryCallback extends ResponseCallback {
    final ClassifyFragment fragment;

    CategoryCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.loadingLayout.showProgress();
    }

    public void onSuccess(GameCategoryResponse response) {
        super.onSuccess(response);
        List<GameCategory> categories = response.data;
        if ($.isEmpty(categories)) {
            if (fragment.isContentEmpty()) {
                fragment.loadingLayout.showEmpty();
            } else {
                fragment.showToastRes(R.string.no_more_data);
            }
        } else {
            fragment.loadingLayout.hide();
            fragment.splitIntoRows(categories);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The loader hands back the object returned by load, which comes from fetchCategories.
        onSuccess((GameCategoryResponse) o);
    }

    @Override
    public void onFinish() {
        super.onFinish();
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
        return fetchCategories();
    }

    public GameCategoryResponse fetchCategories() throws IOException {
        GameCategoryResponse response = GameApi.getCategories();
        // Only a response with categories is cached, so an empty or failed fetch never overwrites
        // a cache entry that onRetry may read.
        if (response != null && !$.isEmpty(response.data)) {
            ClassifyFragment.fileCache.saveString(fragment.getRequestUrl(), JsonUtils.toJson(response));
        }
        return response;
    }
}
