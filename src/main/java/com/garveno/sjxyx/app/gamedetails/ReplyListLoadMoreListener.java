package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnLoadMoreListener;

/**
 * 监听评论列表到底事件，自动加载更多。
 */
class ReplyListLoadMoreListener implements OnLoadMoreListener {
    final ReplyListActivity activity;

    ReplyListLoadMoreListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // page holds the next page number. ReplyListCallback advances it after each non-empty
        // load.
        activity.loadReplies(activity.page);
    }
}
