/*
 * ResponseCallback that sends a praise vote for the game open in PostCommentActivity. Only load is
 * overridden, so the result is handled by ResponseCallback's own behaviour.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.ResponseCallback;

import java.io.IOException;

class PraiseGameTask extends ResponseCallback {
    final PostCommentActivity activity;
    /**
     * Fixed when this task is made, while gameId is read from the activity only when request runs.
     */
    final int accountId;

    PraiseGameTask(PostCommentActivity activity, int accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }

    public EmptyResponse request() throws IOException {
        // Calls praiseGame with the activity's gameId and accountId; load returns this
        // response unchanged.
        return GameApi.praiseGame(activity.gameId, accountId);
    }

    @Override
    public Object load() throws IOException {
        return request();
    }
}
