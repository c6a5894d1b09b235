/*
 * Load-more hook for GameArticleFragment that asks the fragment to load the page held in its page
 * field whenever the list needs more rows.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnLoadMoreListener;

class ArticleLoadMoreListener implements OnLoadMoreListener {
    final GameArticleFragment owner;

    ArticleLoadMoreListener(GameArticleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        // Loads the next page when the list end shows; page only moves on after a page with rows.
        owner.loadPage(owner.page);
    }
}
