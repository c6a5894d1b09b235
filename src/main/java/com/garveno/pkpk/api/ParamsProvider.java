package com.garveno.pkpk.api;

import com.b.a.a.a_2;

/**
 * One shared instance, created when the class loads. RequestSender sends every request through it.
 */
public final class ParamsProvider {
    private static a_2 instance = new a_2();

    public static a_2 getInstance() {
        return instance;
    }
}
