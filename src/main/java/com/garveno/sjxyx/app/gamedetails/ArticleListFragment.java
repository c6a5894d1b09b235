/*
 * Supplies a game's article list. The base fragment calls fetchArticles for each page. It asks for
 * the game's news, and if that fails it falls back to the general notice list.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.model.response.ArticleResponse;
import com.garveno.pkpk.request.GameApi;

import java.io.IOException;

/**
 * 游戏文章列表
 */
public class ArticleListFragment extends GameArticleFragment {

    public static ArticleListFragment newInstance() {
        ArticleListFragment fragment = new ArticleListFragment();
        return fragment;
    }

    @Override
    protected void loadData() {
        super.loadData();
        scrollMode = 4;
    }

    @Override
    protected ArticleResponse fetchArticles(int page) throws IOException {
        // 游戏的文章请求失败时，改为加载公告列表
        ArticleResponse body = GameApi.listGameNews(gameDetail.gid, page);
        // A null body and a body whose Success flag is false both fall back. The notice request
        // takes only the page, not gid, and its result is returned unchecked.
        if (body == null || !body.Success) {
            body = GameApi.listGameNotices(page);
        }
        return body;
    }
}
