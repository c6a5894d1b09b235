/*
 * Turns a path into a full URL, signs Signable parameters, logs the request and hands it to the
 * client from HttpClientProvider. send issues a GET and sendNoQuery a POST. Both return the
 * client's RequestHandle, which callers can use to cancel the request.
 */
package com.garveno.pkpk.api;

import com.garveno.pkpk.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class RequestSender {
    /**
     * This is the same shared instance that HttpClientProvider returns.
     */
    private static AsyncHttpClient client = HttpClientProvider.getInstance();

    public static RequestHandle send(
            String method,
            RequestParams params,
            ResponseHandlerInterface handler) {
        String url = buildUrl(method);
        // Signing has to come before logging and sending so that the added sign parameter appears
        // in both.
        if (params instanceof Signable) {
            ((Signable) params).sign();
        }
        Logger.info(url + "?" + params.toString());
        return client.get(url, params, handler);
    }

    private static String buildUrl(String method) {
        // The pkpk.server property is read on every call, so setting it at run time redirects
        // later requests.
        return System.getProperty("pkpk.server", "https://api.gamehub.example/") + method;
    }

    public static RequestHandle sendNoQuery(
            String method,
            RequestParams params,
            ResponseHandlerInterface handler) {
        String url = buildUrl(method);
        if (params instanceof Signable) {
            ((Signable) params).sign();
        }
        Logger.info(url + params.toString());
        return client.post(url, params, handler);
    }
}
