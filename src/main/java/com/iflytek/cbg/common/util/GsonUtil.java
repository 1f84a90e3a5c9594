/*
 * Wraps one shared Gson instance. fromJson returns null for null, empty or malformed text, and
 * fromJsonList builds a List<T> type so the element class survives generic erasure.
 */
package com.iflytek.cbg.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 与对象之间的转换（Gson）。不能解析的文本得到 null。
 */
public class GsonUtil {

    /**
     * Gson instances are thread-safe, so one static instance serves all calls.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** JSON 数组转为列表 */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
