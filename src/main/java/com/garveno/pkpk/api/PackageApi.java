/*
 * Package requests under the Package/ path. Receive and delReceive go out as GETs through send,
 * while ReceiveQuery and RandomPackage are posted through sendNoQuery. RequestSender handles
 * parameter signing and logging in both cases.
 */
package com.garveno.pkpk.api;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class PackageApi extends BaseApi {
    private PackageApi() {
    }

    private static final PackageApi instance = new PackageApi();
    public static synchronized PackageApi getInstance() {
        return instance;
    }

    @Override
    protected String buildPath(String action) {
        return "Package/" + action;
    }

    public RequestHandle receive(RequestParams params, ResponseHandlerInterface handler) {
        // The action string is Receive with a capital R, giving the path Package/Receive.
        return send("Receive", params, handler);
    }

    public RequestHandle delReceive(RequestParams params, ResponseHandlerInterface handler) {
        return send("delReceive", params, handler);
    }

    public RequestHandle receiveQuery(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("ReceiveQuery", params, handler);
    }

    public RequestHandle randomPackage(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("RandomPackage", params, handler);
    }
}
