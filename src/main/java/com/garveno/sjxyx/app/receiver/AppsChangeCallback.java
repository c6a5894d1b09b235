/*
 * Response handler shared by the version checks that AppsChangeReceiver starts. Success and
 * failure both only write the response text to the debug log, so a check's result never flows back
 * into the receiver.
 */
package com.garveno.sjxyx.app.receiver;

import com.garveno.pkpk.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class AppsChangeCallback extends TextHttpResponseHandler {

    final AppsChangeReceiver receiver;

    AppsChangeCallback(AppsChangeReceiver appsChangeReceiver) {
        receiver = appsChangeReceiver;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.debug(responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.debug(responseString);
    }

}
