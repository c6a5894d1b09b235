package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRetryListener;

/**
 * 监听评论列表到底事件，自动加载更多。
 */
class ReplyListLoadMoreListener implements OnRetryListener {
    final ReplyListActivity activity;

    ReplyListLoadMoreListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // page holds the next page number. ReplyListCallback advances it after each non-empty
        // load.
        activity.loadReplies(activity.page);
    }
}
