package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.ResponseCallback;

import java.io.IOException;

class AddReplyTask extends ResponseCallback {
    final PostCommentActivity activity;
    final int targetId;

    AddReplyTask(PostCommentActivity activity, int targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    public EmptyResponse request() throws IOException {
        // Calls despiseGame with the activity's gameId and targetId; load returns this
        // response unchanged.
        return GameApi.despiseGame(activity.gameId, targetId);
    }

    @Override
    public Object load() throws IOException {
        return request();
    }
}
