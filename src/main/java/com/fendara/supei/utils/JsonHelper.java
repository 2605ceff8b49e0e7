/*
 * Thin wrappers around one shared Gson instance for converting between JSON strings and objects.
 */
package com.fendara.supei.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonHelper {

    private static final Gson gson = new Gson();

    public static <T> T parserJson2Object(String json, Class<T> cls) {
        try {
            // A null json string yields null from Gson.
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            LogUtils.e("JsonHelper", e.getMessage());
            return null;
        }
    }

    public static String parserObject2Json(Object obj) {
        return gson.toJson(obj);
    }
}
