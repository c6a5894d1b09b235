package com.garveno.pkpk.api;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

public class PackageApi extends BaseApi {
    private PackageApi() {
    }

    private static final PackageApi instance = new PackageApi();
    public static synchronized PackageApi getInstance() {
        return instance;
    }

    @Override
    protected String buildPath(String action) {
        // Receive and delReceive go through send; the other two go through sendNoQuery.
        return "Package/" + action;
    }

    public t receive(u params, g handler) {
        return send("Receive", params, handler);
    }

    public t delReceive(u params, g handler) {
        return send("delReceive", params, handler);
    }

    public t receiveQuery(u params, g handler) {
        return sendNoQuery("ReceiveQuery", params, handler);
    }

    public t randomPackage(u params, g handler) {
        return sendNoQuery("RandomPackage", params, handler);
    }
}
