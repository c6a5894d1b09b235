/*
 * Response handler for a reply posted from ReplyListActivity. When data arrives it reloads reply
 * page 1, and if the reply carried a voice recording it deletes that recording's file and clears
 * the activity's voice state.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;

import java.io.File;

class ReplyPostCallback extends ResponseHandler<EmptyResponse> {
    final ReplyListActivity activity;
    /**
     * True when the reply was sent without a recording, in which case the activity's voiceData and
     * voiceMessageView are left untouched.
     */
    final boolean noVoice;

    ReplyPostCallback(ReplyListActivity activity, Context context,
            Class<EmptyResponse> tClass, boolean noVoice) {
        super(context, tClass);
        this.activity = activity;
        this.noVoice = noVoice;
    }

    @Override
    public void onData(EmptyResponse data) {
        // After a successful post the first page of replies is reloaded.
        super.onData(data);
        activity.loadReplies(1);

        // With noVoice false, the recorded voice file is removed and the recording view is reset,
        // so the next reply starts without a recording.
        if (!noVoice) {
            File file = new File(activity.voiceData.getFilePath());
            if (file.exists()) {
                file.delete();
            }
            // The path is cleared after the file is deleted, so that voiceData no longer points at
            // a file that does not exist.
            activity.voiceData.setFilePath(null);
            activity.voiceMessageView.reset();
        }
    }
}
