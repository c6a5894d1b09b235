package com.garveno.pkpk.api;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

/**
 * Subclasses override buildPath to add a prefix. RequestSender then adds the host to the result.
 */
public class BaseApi {
    protected t send(
            String method,
            u params,
            g handler) {
        return RequestSender.send(buildPath(method), params, handler);
    }

    /**
     * By default the action is used unchanged as the path.
     */
    protected String buildPath(String action) {
        return action;
    }

    protected t sendNoQuery(
            String method,
            u params,
            g handler) {
        return RequestSender.sendNoQuery(buildPath(method), params, handler);
    }
}
