/*
 * Shows game categories two per list row and opens a CategoryGameActivity for the one tapped. On
 * retry it first reads the categories from a file cache entry keyed by getRequestUrl when that
 * entry is recent enough; otherwise it starts a BaseLoader whose CategoryCallback fetches, caches
 * and hands the list to splitIntoRows. splitIntoRows stores the rows in categoryRows, which
 * CategoryAdapter and CategoryViewHolder read, and notifies the adapter, so initAdapter must have
 * run first.
 */
package com.garveno.sjxyx.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garveno.pkpk.model.GameCategory;
import com.garveno.pkpk.model.response.GameCategoryResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.CategoryGameActivity;
import com.garveno.sjxyx.app.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 *
 */
public class ClassifyFragment extends BaseFragment {
    /**
     * Rows of at most two categories; null until the first successful load, which makes the
     * adapter count 0.
     */
    List<List<GameCategory>> categoryRows;
    private CategoryAdapter adapter;
    /**
     * One listener for every cell; CategoryViewHolder attaches it and the cell's tag supplies the
     * category.
     */
    View.OnClickListener itemClickListener = new CategoryClickListener(this);
    private boolean isWeb;
    private ListView listView;
    private BaseLoader<GameCategoryResponse> categoryRequest;

    /**
     * Create new ClassifyFragment
     *
     * @return ClassifyFragment
     */
    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    private void initAdapter() {
        adapter = new CategoryAdapter(this);
        listView.setAdapter(adapter);
    }

    private void requestCategories() {
        if (categoryRequest == null)
            categoryRequest = new BaseLoader<GameCategoryResponse>(activity);
        // The loader object is reused, but each request gets a new callback.
        categoryRequest.setCallback(new CategoryCallback(this));
        categoryRequest.start();
    }

    // groups the categories in rows of two, dropping an odd last one
    List<List<GameCategory>> splitIntoRows(List<GameCategory> categories) {
        if ($.isEmpty(categories))
            return null;
        // This removes the item from the caller's list itself; for example seven categories become
        // six and then three rows.
        if (categories.size() % 2 == 1)
            categories.remove(categories.size() - 1);
        List<List<GameCategory>> categoryRows = new ArrayList<List<GameCategory>>();
        List<GameCategory> rowItems = null;
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            if (i % 2 == 0) {
                // Every even index opens a new row, so indexes 0 and 1 share the first row and 2
                // and 3 the second.
                rowItems = new ArrayList<GameCategory>();
                categoryRows.add(rowItems);
            }
            rowItems.add(categories.get(i));
        }
        this.categoryRows = categoryRows;
        adapter.notifyDataSetChanged();
        return categoryRows;
    }

    void openCategory(GameCategory category) {
        Intent intent = new Intent(activity, CategoryGameActivity.class);
        intent.putExtra("title", category.getTitle());
        intent.putExtra("category_id", category.getId());
        intent.putExtra("is_web", isWeb);
        startActivity(intent);
    }

    @Override
    protected boolean usesLoadingLayout() {
        return true;
    }

    @Override
    protected void loadData() {
        Bundle args = getArguments();
        if (args != null)
            isWeb = args.getBoolean("is_web");
        initAdapter();
        onRetry();
    }

    @Override
    protected void initView(View view) {
        listView = findView(R.id.listview);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listview;
    }

    @Override
    public boolean isContentEmpty() {
        if ($.isEmpty(categoryRows)) {
            return true;
        } else {
            // Besides answering, this hides the loading layout whenever rows exist.
            loadingLayout.hide();
        }
        return false;
    }

    @Override
    protected void onRetry() {
        File cacheFile = fileCache.getFile(getRequestUrl());
        // the cache is used while it is less than three days old
        if (cacheFile != null && System.currentTimeMillis() - cacheFile.lastModified() - 259200000L <= 0) {
            GameCategoryResponse response = fileCache.getObject(getRequestUrl(), GameCategoryResponse.class);
            if (response != null) {
                loadingLayout.hide();
                splitIntoRows(response.data);
            }
        } else {
            requestCategories();
        }
    }

    @Override
    public String getRequestUrl() {
        return "classify";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseLoader.cancelAll(categoryRequest);
    }
}
