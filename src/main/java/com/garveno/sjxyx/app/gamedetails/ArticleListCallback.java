/*
 * Loads one page of articles for GameArticleFragment and writes the result into the fragment's
 * list, loading layout and footer. load() fetches the page through fetchArticles. The callbacks
 * then check whether the fragment already shows content. If it does not, they use full-screen
 * layout states; if it does, they show a toast. After a page with rows, fragment.page is set to
 * the next page number.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.model.Article;
import com.garveno.pkpk.model.response.ArticleResponse;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

/**
 * 监听主要网络事件，管理界面更新。
 */
class ArticleListCallback extends ResponseCallback<ArticleResponse> {
    final int page;
    final GameArticleFragment fragment;

    ArticleListCallback(GameArticleFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onStart() {
        // The full-screen progress shows only on the first load; when items are already listed,
        // the list stays visible while more load.
        if (fragment.isContentEmpty()) {
            fragment.loadingLayout.showProgress();
        }
    }

    @Override
    public void onSuccess(ArticleResponse articles) {
        if (articles.Success && articles.data != null) {
            List<Article> list = articles.data.Rows;
            // An empty page means either nothing at all, if the list is still empty, or the end of
            // the data, if earlier pages exist.
            if ($.isEmpty(list)) {
                if (fragment.isContentEmpty()) {
                    fragment.loadingLayout.showEmpty();
                } else {
                    fragment.showToastRes(R.string.no_more_data);
                }
            } else {
                fragment.loadingLayout.hide();

                // Page 1 replaces fragment.articles and hands it to the adapter; any later page is
                // appended to fragment.articles instead.
                if (page == 1) {
                    fragment.articles = list;
                    fragment.adapter.setItems(fragment.articles);
                } else {
                    fragment.articles.addAll(list);
                }

                fragment.adapter.notifyDataSetChanged();
                fragment.page = page + 1;

                int cnt = fragment.articles.size();
                // Example: total 25 with 20 rows per page. After page 1, cnt is 20, so the
                // load-more listener is attached; after page 2, cnt is 25 and the footer hides.
                if (cnt >= articles.data.total) {
                    fragment.listView.hideFooter();
                } else {
                    // The listener is attached only when none is set, so later pages don't set it
                    // again.
                    if (fragment.listView.getOnLastItemVisibleListener() == null) {
                        fragment.listView.setOnLastItemVisibleListener(
                                fragment.loadMoreListener);
                    }
                }
            }
        }
    }

    @Override
    public ArticleResponse load() throws IOException {
        return fragment.fetchArticles(page);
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
