package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;

import java.io.File;

class ReplyDeleteCallback extends ResponseHandler<EmptyResponse> {
    final ReplyListActivity activity;
    final boolean keepFile;

    ReplyDeleteCallback(ReplyListActivity activity, Context context,
            Class<EmptyResponse> tClass, boolean keepFile) {
        super(context, tClass);
        this.activity = activity;
        this.keepFile = keepFile;
    }

    @Override
    public void onData(EmptyResponse data) {
        // After a successful delete the first page of replies is reloaded.
        super.onData(data);
        activity.loadReplies(1);

        // With keepFile false, the recorded voice file is removed and the recording view is reset,
        // so the next reply starts without a recording.
        if (!keepFile) {
            File file = new File(activity.voiceData.getFilePath());
            if (file.exists()) {
                file.delete();
            }
            activity.voiceData.setFilePath(null);
            activity.voiceMessageView.reset();
        }
    }
}
