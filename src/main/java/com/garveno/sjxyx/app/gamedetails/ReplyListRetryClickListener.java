/*
 * Retries loading replies for activity.page, the page that has not yet loaded successfully.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

/**
 * 监听重试事件。
 */
class ReplyListRetryClickListener implements View.OnClickListener {
    final ReplyListActivity activity;

    ReplyListRetryClickListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadReplies(activity.page);
    }
}
