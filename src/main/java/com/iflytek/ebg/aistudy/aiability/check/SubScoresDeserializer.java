/*
 * Gson deserializer for a map from names to numeric scores, returning an empty map for JSON null.
 */
package com.iflytek.ebg.aistudy.aiability.check;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SubScoresDeserializer implements JsonDeserializer<Map<String, Double>> {
    @Override
    public Map<String, Double> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonNull()) {
            return new HashMap<String, Double>();
        }

        // A fresh Gson has no custom adapters, so parsing here cannot re-enter this deserializer.
        // For example, {"a":90,"b":85.5} gives a=90.0 and b=85.5.
        Gson gson = new Gson();

        return gson.fromJson(GsonUtils.toJson(json), new TypeToken<Map<String, Double>>() {
        }.getType());
    }
}
