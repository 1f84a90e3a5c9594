/*
 * Parses JSON text into a given Type through one shared Gson instance, and returns null for null
 * input without calling Gson.
 */
package com.iflytek.easytrans.common.gateway;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json 解析工具
 */

public final class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String jsonString, Type typeOfT) {
        if (jsonString == null) {
            return null;
        }

        return gson.fromJson(jsonString, typeOfT);
    }
}
