/*
 * Handles the response to the per-game download report sent by reportDownload. Its empty
 * showMessage keeps any server message from being displayed.
 */
package com.garveno.pkpk.download;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.model.response.Message;

class GameReportCallback extends ResponseHandler<EmptyResponse> {

    final GameDownloadManager manager;

    GameReportCallback(GameDownloadManager manager, Context context, Class responseClass) {
        super(context, responseClass);
        this.manager = manager;
    }

    @Override
    public void showMessage(Message msg) {}
}
