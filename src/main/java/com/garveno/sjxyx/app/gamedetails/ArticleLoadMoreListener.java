package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRetryListener;

class ArticleLoadMoreListener implements OnRetryListener {
    final GameArticleFragment owner;

    ArticleLoadMoreListener(GameArticleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        // Loads the next page when the list end shows; page only moves on after a page with rows.
        owner.loadPage(owner.page);
    }
}
