package com.garveno.pkpk.util;

import java.lang.reflect.Type;

public final class JsonUtils {

    /**
     * One shared instance serves all three methods.
     */
    private final static com.a.a.j gson = new com.a.a.j();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.a(json, classOfT);
    }

    /**
     * Use this overload for generic targets such as lists, which a Class value cannot describe.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.a(json, typeOfT);
    }

    public static String toJson(Object src) {
        return gson.a(src);
    }
}
