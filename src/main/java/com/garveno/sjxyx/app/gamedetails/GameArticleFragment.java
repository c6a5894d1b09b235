/*
 * Shows a paged list of guide articles for the game passed in the arguments, below the shared
 * detail header. loadData reads the game detail, attaches a StrategyAdapter and asks for page 1.
 * loadPage reuses one loader, cancelling any earlier run before starting an ArticleListCallback
 * for the page. fetchArticles calls GameApi and may throw IOException. onDestroy cancels the
 * loader after the base teardown.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.os.Bundle;

import com.garveno.pkpk.model.Article;
import com.garveno.pkpk.model.GameDetail;
import com.garveno.pkpk.model.response.ArticleResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

public class GameArticleFragment extends ScrollListFragment {

    protected GameDetail gameDetail;
    List<Article> articles;
    StrategyAdapter adapter;
    private BaseLoader<ArticleResponse> request;
    int page = 1;

    private void setupAdapter() {
        adapter = new StrategyAdapter(this, activity);
        listView.setAdapter(adapter);
    }

    private void loadInitialPage() {
        loadPage(1);
    }

    OnLoadMoreListener loadMoreListener = new ArticleLoadMoreListener(this);

    public static GameArticleFragment newInstance() {
        GameArticleFragment fragment = new GameArticleFragment();
        return fragment;
    }

    /**
     * Appends a slash, the page number and the htm extension to a fixed base, so page 3 ends in
     * /3.htm.
     */
    String buildPageUrl(int page) {
        StringBuilder url = new StringBuilder(17);
        url.append("http://m.portal.example/appin").append("/").append(page).append(".")
                .append("htm");
        return url.toString();
    }

    void loadPage(int page) {
        if (request == null) {
            request = new BaseLoader<>(activity);
        } else {
            request.cancel();
        }
        request.setCallback(new ArticleListCallback(this, page));
        request.start();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Reported to the scroll listener with every scroll event; the card list uses 1.
        scrollMode = 3;
        Bundle args = getArguments();
        if (args != null) {
            this.gameDetail = (GameDetail) args.getSerializable("game_detail");
        }
        setupAdapter();
        loadInitialPage();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listview_more;
    }

    @Override
    public boolean isContentEmpty() {
        // Unlike the card list, this does not defer to the base class, so a non-empty article list
        // is never reported as empty.
        return $.isEmpty(articles);
    }

    @Override
    protected boolean usesLoadingLayout() {
        return true;
    }


    protected ArticleResponse fetchArticles(int page) throws IOException {
        ArticleResponse resp = GameApi.listGameGuides(gameDetail.getGameId(), page);
        // A null response, or one whose Success flag is false, triggers a second request by page
        // alone, and that result is returned as is, null included.
        if (resp == null || !resp.Success) {
            resp = GameApi.listGameGuidesPage(page);
        }
        return resp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseLoader.cancelAll(request);
    }
}
