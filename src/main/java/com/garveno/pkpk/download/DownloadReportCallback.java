/*
 * Handles the response to download status reports sent by GameDownloadManager. It overrides
 * showMessage with an empty body, so no server message from these reports reaches the user.
 */
package com.garveno.pkpk.download;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.model.response.Message;

class DownloadReportCallback extends
                             ResponseHandler<EmptyResponse> {

    final GameDownloadManager manager;

    DownloadReportCallback(GameDownloadManager manager, Context context, Class responseClass) {
        super(context, responseClass);
        this.manager = manager;
    }

    @Override
    public void showMessage(Message msg) {}
}
