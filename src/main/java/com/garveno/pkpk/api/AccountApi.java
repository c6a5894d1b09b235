package com.garveno.pkpk.api;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

public class AccountApi extends BaseApi {
    private AccountApi() {
    }

    private static final AccountApi instance = new AccountApi();
    public static synchronized AccountApi getInstance() {
        return instance;
    }

    @Override
    protected String buildPath(String action) {
        return "Account/" + action;
    }

    /**
     * Every action here goes through sendNoQuery. Action strings are sent exactly as written, so
     * casing such as "tempToformal" and "Opinion" is part of the URL.
     */
    public t tempAccount(u params, g handler) {
        return sendNoQuery("tempAccount", params, handler);
    }

    public t tempToFormal(u params, g handler) {
        return sendNoQuery("tempToformal", params, handler);
    }

    public t register(u params, g handler) {
        return sendNoQuery("register", params, handler);
    }

    public t login(u params, g handler) {
        return sendNoQuery("login", params, handler);
    }
    public t updateAccount(u params, g handler) {
        return sendNoQuery("updateAccount", params, handler);
    }

    public t uploadAvatar(u params, g handler) {
        return sendNoQuery("uploadAvatar", params, handler);
    }

    public t opinion(u params, g handler) {
        return sendNoQuery("Opinion", params, handler);
    }
}
