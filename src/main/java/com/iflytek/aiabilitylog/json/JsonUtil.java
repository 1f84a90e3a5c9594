package com.iflytek.aiabilitylog.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON 生成和解析工具类。
 */
public class JsonUtil {

    /**
     * 将对象生成为 JSON 字符串。
     *
     * @param obj 要生成为 JSON 字符串的对象。
     * @return 生成后的 JSON 字符串。
     */
    public static String toJson(Object obj) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(obj);
    }

    /**
     * 将 JSON 字符串解析为对象。
     *
     * @param <T>        泛型。
     * @param json       JSON 字符串。
     * @param targetType json 字符串目标解析的类对象。
     * @return 对象。
     */
    public static <T> T fromJson(String json, Class<T> targetType) {
        Gson gson = new Gson();
        return gson.fromJson(json, targetType);
    }
}
