/*
 * Requests the next related-games page when the list end is reached. It uses fragment.page, which
 * RelatedGamesCallback advances after each page with rows.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnLoadMoreListener;

/**
 * 监听到底事件，自动加载更多数据。
 */
class RelatedGamesLoadMoreListener implements OnLoadMoreListener {
    final RelatedGamesFragment fragment;

    RelatedGamesLoadMoreListener(RelatedGamesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadPage(fragment.page);
    }
}
