/*
 * Sends account requests to the server under the Account/ path: temporary accounts and their
 * upgrade, registration, login, profile updates, avatar upload and feedback. Every method here
 * posts through sendNoQuery, so parameters travel in the request body and are signed first when
 * they implement Signable. The single instance is created when the class loads, and getInstance
 * only returns it.
 */
package com.garveno.pkpk.api;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class AccountApi extends BaseApi {
    private AccountApi() {
    }

    private static final AccountApi instance = new AccountApi();
    public static synchronized AccountApi getInstance() {
        return instance;
    }

    @Override
    protected String buildPath(String action) {
        // Prefixes each action, so login becomes Account/login, which RequestSender then appends
        // to the server base URL.
        return "Account/" + action;
    }

    public RequestHandle tempAccount(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("tempAccount", params, handler);
    }

    public RequestHandle tempToFormal(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("tempToformal", params, handler);
    }

    public RequestHandle register(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("register", params, handler);
    }

    public RequestHandle login(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("login", params, handler);
    }
    public RequestHandle updateAccount(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("updateAccount", params, handler);
    }

    public RequestHandle uploadAvatar(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("uploadAvatar", params, handler);
    }

    public RequestHandle opinion(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("Opinion", params, handler);
    }
}
