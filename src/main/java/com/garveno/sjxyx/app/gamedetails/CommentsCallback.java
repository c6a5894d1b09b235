/*
 * Applies the response for one page of game comments straight to the introduce fragment's shared
 * fields. Page 1 replaces the comment list and hands it to the adapter, while later pages append
 * to that same list. After a non-empty page it decides whether more pages remain, removes the
 * empty placeholder and advances nextPage. An empty or unsuccessful result shows the placeholder
 * only when nothing is loaded yet. A null response or a request failure shows a failure title with
 * the retry listener.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.model.response.Message;
import com.garveno.pkpk.model.response.data.SubjectListData;
import com.garveno.pkpk.model.response.forum.SubjectsResponse;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.util.List;

import org.apache.http.Header;

class CommentsCallback extends ResponseHandler<SubjectsResponse> {

    final GameIntroduceFragment fragment;
    /**
     * Page this callback was created for; it chooses replace versus append and sets nextPage to
     * page + 1.
     */
    final int page;

    CommentsCallback(GameIntroduceFragment introduceFragment, Context context, Class responseClass, int page) {
        super(context, responseClass);
        fragment = introduceFragment;
        this.page = page;
    }

    @Override
    public void showMessage(Message message) {
        // Suppresses the default message display
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseText, SubjectsResponse subjectsResponse) {
        super.onSuccessData(statusCode, headers, responseText, subjectsResponse);
        if(subjectsResponse != null) {
            if(subjectsResponse.getResult()) {
                SubjectListData data = subjectsResponse.getData();
                List<Subject> topicList = data.getTopicList();
                // The header count uses the server total, not the number of comments loaded so
                // far.
                fragment.allCommentsText.setText(fragment.getResources().getString(R.string.all_comments, data.getTotal()));
                if(!$.isEmpty(topicList)) {
                    if(page == 1) {
                        // Page 1 installs the list object. Later pages add to this same object,
                        // which the adapter already holds, so notifyDataSetChanged below is enough
                        // to show them.
                        fragment.comments = topicList;
                        fragment.commentAdapter.setItems(fragment.comments);
                    } else {
                        fragment.comments.addAll(topicList);
                    }
                    // Example: with a total of 25 and pages of 10, 10 and 5, the size reaches 25
                    // after page 3 and the footer hides. Until then the load-more listener is
                    // attached, and only once.
                    if(fragment.comments.size() >= data.getTotal()) {
                        fragment.listView.hideFooter();
                        fragment.commentAdapter.hideFooter();
                    } else if(fragment.listView.getOnLastItemVisibleListener() == null) {
                        fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
                    }

                    if(fragment.emptyCommentView != null) {
                        fragment.headerLayout.removeView(fragment.emptyCommentView);
                        fragment.emptyCommentView = null;
                    }

                    fragment.commentAdapter.notifyDataSetChanged();
                    fragment.nextPage = page + 1;
                    return;
                }
            }

            if($.isEmpty(fragment.comments)) {
                fragment.commentAdapter.hideFooter();
                fragment.showEmptyComments();
            }
        } else {
            fragment.commentAdapter.showTitle("评论加载失败", fragment.retryListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailureDetail(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailureDetail(statusCode, headers, responseBody, error);
        fragment.commentAdapter.showTitle("评论加载失败", fragment.retryListener);
    }
}
