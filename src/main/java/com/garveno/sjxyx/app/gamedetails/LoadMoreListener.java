package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRetryListener;

/**
 * Loads the next page when the last list item comes into view.
 */
class LoadMoreListener implements OnRetryListener {
    final GameIntroduceFragment fragment;

    LoadMoreListener(GameIntroduceFragment introduceFragment) {
        fragment = introduceFragment;
    }

    @Override
    public void onRetry() {
        fragment.loadCommentPage(fragment.nextPage);
    }
}
