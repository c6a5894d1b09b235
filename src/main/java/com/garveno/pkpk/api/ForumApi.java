/*
 * Forum requests under the Forum/ path. Adding, praising and despising topics and adding replies
 * are posted through sendNoQuery. topicQuery and replyQuery use send instead, which issues a GET
 * with the parameters in the query string. Both routes sign Signable parameters before sending.
 */
package com.garveno.pkpk.api;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class ForumApi extends BaseApi {
    private ForumApi() {
    }

    private static final ForumApi instance = new ForumApi();
    public static synchronized ForumApi getInstance() {
        return instance;
    }

    @Override
    protected String buildPath(String action) {
        return "Forum/" + action;
    }

    public RequestHandle topicAdd(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("topicAdd", params, handler);
    }

    public RequestHandle topicPraise(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("topicPraise", params, handler);
    }

    public RequestHandle topicDespise(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("topicDespise", params, handler);
    }

    public RequestHandle topicQuery(RequestParams params, ResponseHandlerInterface handler) {
        // Sent as a GET, unlike the write actions above, and RequestSender logs it as url?params.
        return send("topicQuery", params, handler);
    }

    public RequestHandle replyAdd(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("replyAdd", params, handler);
    }

    public RequestHandle replyQuery(RequestParams params, ResponseHandlerInterface handler) {
        return send("replyQuery", params, handler);
    }
}
