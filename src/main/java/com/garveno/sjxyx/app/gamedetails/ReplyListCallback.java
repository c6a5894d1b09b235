/*
 * Handles the HTTP response for one page of replies and writes it into ReplyListActivity: the
 * reply count, the list, the footer and the next page number. showMessage is empty, so the base
 * handler's error messages are not shown. Page 1 replaces activity.replies and later pages append
 * to it. While more replies remain, the load-more listener is attached once.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.Reply;
import com.garveno.pkpk.model.account.ReplysData;
import com.garveno.pkpk.model.response.Message;
import com.garveno.pkpk.model.response.forum.ReplysResponse;
import com.garveno.pkpk.util.$;

import java.util.List;

import org.apache.http.Header;

class ReplyListCallback extends ResponseHandler<ReplysResponse> {
    final ReplyListActivity activity;
    final int page;

    ReplyListCallback(ReplyListActivity activity, Context context,
                        Class<ReplysResponse> replysResponseClass, int page) {
        super(context, replysResponseClass);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showMessage(Message message) {
        // Do not showing error message.
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawData,
                              ReplysResponse data) {
        super.onSuccessData(statusCode, headers, rawData, data);

        if (data != null) {
            if (data.getResult()) {
                ReplysData replyData = data.getData();
                // The count view updates whenever the result is true, even when this page has no
                // rows.
                activity.replyCount = replyData.getTotal();
                List<Reply> list = replyData.getReply();
                activity.commentCountView.setText("" + activity.replyCount);
                if (!$.isEmpty(list)) {
                    if (page == 1) {
                        activity.replies = list;
                        activity.replyAdapter.setItems(activity.replies);
                    } else {
                        activity.replies.addAll(list);
                    }
                    activity.replyAdapter.notifyDataSetChanged();
                    // Example: total 45 with 20 per page. After pages 1 and 2 there are 40
                    // replies, so loading continues; after page 3 there are 45, and the footer
                    // hides.
                    if (activity.replies.size() >= replyData.getTotal()) {
                        activity.replyList.hideFooter();
                    } else {
                        if (activity.replyList.getOnLastItemVisibleListener() == null) {
                            activity.replyList.setOnLastItemVisibleListener(
                                    activity.loadMoreListener);
                        }
                    }
                    // The page advances only after rows arrive, so the retry and load-more
                    // listeners ask for the same page again after an empty or failed response.
                    activity.page = page + 1;
                    return;
                }
            }

            if ($.isEmpty(activity.replies)) {
            }
        }
    }

    @Override
    public void onFailureDetail(int statusCode, Header[] headers,
                                byte[] errorResponse, Throwable e) {
        super.onFailureDetail(statusCode, headers, errorResponse, e);
    }
}
