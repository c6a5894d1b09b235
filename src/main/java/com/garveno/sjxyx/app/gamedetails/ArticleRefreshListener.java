package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRetryListener;

class ArticleRefreshListener implements OnRetryListener {
    final GameArticleFragment owner;

    ArticleRefreshListener(GameArticleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        // Reloads the current page after a failed load.
        owner.loadPage(owner.page);
    }
}
