/*
 * Load-more listener that requests the fragment's nextPage; CommentsCallback attaches it only
 * while more comments remain.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final GameIntroduceFragment fragment;

    LoadMoreListener(GameIntroduceFragment introduceFragment) {
        fragment = introduceFragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadCommentPage(fragment.nextPage);
    }
}
