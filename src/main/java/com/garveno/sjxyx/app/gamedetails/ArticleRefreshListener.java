package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnLoadMoreListener;

class ArticleRefreshListener implements OnLoadMoreListener {
    final GameArticleFragment owner;

    ArticleRefreshListener(GameArticleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        // Reloads the current page after a failed load.
        owner.loadPage(owner.page);
    }
}
