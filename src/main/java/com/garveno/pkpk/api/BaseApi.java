/*
 * Base for the per-area API singletons. Subclasses override buildPath to add their area prefix,
 * and each action chooses send for a GET or sendNoQuery for a POST, both going through
 * RequestSender.
 */
package com.garveno.pkpk.api;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class BaseApi {
    protected RequestHandle send(
            String method,
            RequestParams params,
            ResponseHandlerInterface handler) {
        return RequestSender.send(buildPath(method), params, handler);
    }

    protected String buildPath(String action) {
        return action;
    }

    protected RequestHandle sendNoQuery(
            String method,
            RequestParams params,
            ResponseHandlerInterface handler) {
        return RequestSender.sendNoQuery(buildPath(method), params, handler);
    }
}
