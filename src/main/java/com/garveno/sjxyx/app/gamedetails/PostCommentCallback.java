/*
 * Response handler for posting a comment from PostCommentActivity. onStart shows a progress toast
 * and leaves the screen at once, and onSuccessData later reports the outcome with toasts through
 * the application context. On success it also broadcasts com.garveno.pkpk.POST_SUCCESS, and
 * onFinish deletes the temporary files passed in at construction. Messages from the base handler
 * are silenced by overriding showMessage.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.content.Intent;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.model.response.Message;
import com.garveno.pkpk.util.$;

import java.io.File;
import java.util.List;

import org.apache.http.Header;

/**
 * Reports the comment upload result by toasts and a broadcast, and deletes the temporary files
 * when done.
 */
class PostCommentCallback extends ResponseHandler<EmptyResponse> {
    final PostCommentActivity activity;
    /**
     * Once the upload has started these files belong to this callback, because onFinish deletes
     * them.
     */
    final List<File> tempFiles;
    /**
     * Toasts and the broadcast use the application context because the activity has already been
     * left in onStart by the time a result arrives.
     */
    final Context appContext;

    PostCommentCallback(PostCommentActivity activity, Context context, Class responseClass, List<File> tempFiles, Context appContext) {
        super(context, responseClass);
        this.activity = activity;
        this.tempFiles = tempFiles;
        this.appContext = appContext;
    }

    @Override
    public void onSuccessData(int code, Header[] headers, String data, EmptyResponse body) {
        super.onSuccessData(code, headers, data, body);
        // A null body and a false result give the same failure toast.
        if (body != null) {
            if (body.getResult()) {
                activity.showToast(appContext, "评论发表成功");
                // Other components can react to a posted comment by listening for this action
                // string.
                Intent intent = new Intent("com.garveno.pkpk.POST_SUCCESS");
                appContext.sendBroadcast(intent);
            } else {
                activity.showToast(appContext, "评论发表失败");
            }
        } else {
            activity.showToast(appContext, "评论发表失败");
        }
    }

    /**
     * Messages from the base handler are suppressed; the toasts here report the outcome.
     */
    @Override
    public void showMessage(Message message) {
        // 不显示消息
    }

    @Override
    public void onStart() {
        // The toast is shown and the screen left as soon as the upload starts, before any result.
        super.onStart();
        activity.showToast("您的评论正在发表");
        activity.goBack();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs on success and failure alike; the result of each delete is ignored.
        if (!$.isEmpty(tempFiles)) {
            for (File file : tempFiles) {
                file.delete();
            }
        }
    }
}
