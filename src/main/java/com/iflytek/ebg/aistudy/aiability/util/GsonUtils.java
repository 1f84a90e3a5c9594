package com.iflytek.ebg.aistudy.aiability.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Shared Gson for request and response bodies. Fields marked transient stay out of the JSON.
 */
public class GsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for null or empty text.
     */
    public static <T> T changeJsonToBean(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }
}
