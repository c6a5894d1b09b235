package com.garveno.pkpk.api;

import com.b.a.a.a_2;
import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;
import com.garveno.pkpk.util.Logger;

public class RequestSender {
    /**
     * This is the same shared instance that ParamsProvider returns.
     */
    private static a_2 client = ParamsProvider.getInstance();

    public static t send(
            String method,
            u params,
            g handler) {
        String url = buildUrl(method);
        // Signing comes before logging and sending, so both already include "sign". params must be
        // non-null, or toString throws.
        if (params instanceof Signable) {
            ((Signable) params).sign();
        }
        Logger.info(url + "?" + params.toString());
        return client.a(url, params, handler);
    }

    private static String buildUrl(String method) {
        return "https://api.gamehub.example/" + method;
    }

    public static t sendNoQuery(
            String method,
            u params,
            g handler) {
        String url = buildUrl(method);
        if (params instanceof Signable) {
            ((Signable) params).sign();
        }
        // There is no '?' between url and params in this log line.
        Logger.info(url + params.toString());
        return client.b(url, params, handler);
    }
}
