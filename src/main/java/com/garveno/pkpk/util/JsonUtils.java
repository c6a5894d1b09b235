/*
 * Routes JSON conversion through one shared Gson instance, which Gson allows across threads. The
 * Type overload serves generic targets.
 */
package com.garveno.pkpk.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtils {

    private final static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
