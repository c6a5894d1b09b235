package com.garveno.sjxyx.app.receiver;

import com.b.a.a.ab;
import com.garveno.pkpk.util.Logger;

import org.apache.http.Header;

class AppsChangeCallback extends ab {

    final AppsChangeReceiver receiver;

    AppsChangeCallback(AppsChangeReceiver appsChangeReceiver) {
        receiver = appsChangeReceiver;
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString) {
        Logger.debug(responseString);
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.debug(responseString);
    }

}
