package com.garveno.pkpk.api;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

public class ForumApi extends BaseApi {
    private ForumApi() {
    }

    private static final ForumApi instance = new ForumApi();
    public static synchronized ForumApi getInstance() {
        return instance;
    }

    @Override
    protected String buildPath(String action) {
        // Only topicQuery and replyQuery go through send. Both routes sign the params first.
        return "Forum/" + action;
    }

    public t topicAdd(u params, g handler) {
        return sendNoQuery("topicAdd", params, handler);
    }

    public t topicPraise(u params, g handler) {
        return sendNoQuery("topicPraise", params, handler);
    }

    public t topicDespise(u params, g handler) {
        return sendNoQuery("topicDespise", params, handler);
    }

    public t topicQuery(u params, g handler) {
        return send("topicQuery", params, handler);
    }

    public t replyAdd(u params, g handler) {
        return sendNoQuery("replyAdd", params, handler);
    }

    public t replyQuery(u params, g handler) {
        return send("replyQuery", params, handler);
    }
}
