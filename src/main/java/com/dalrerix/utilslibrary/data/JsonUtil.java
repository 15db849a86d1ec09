/*
 * Parses JSON text into an instance of the given class with one shared Gson, turning any runtime
 * parsing failure into null.
 */
package com.dalrerix.utilslibrary.data;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Null for null, empty or malformed text.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
