/*
 * Gives every caller the same AsyncHttpClient object, so any setting changed on it applies to all
 * later requests.
 */
package com.garveno.pkpk.api;

import com.loopj.android.http.AsyncHttpClient;

/**
 * One shared instance, created when the class loads. RequestSender sends every request through it.
 */
public final class HttpClientProvider {
    private static AsyncHttpClient instance = new AsyncHttpClient();

    public static AsyncHttpClient getInstance() {
        return instance;
    }
}
