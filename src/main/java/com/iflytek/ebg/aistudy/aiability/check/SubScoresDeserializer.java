package com.iflytek.ebg.aistudy.aiability.check;

import com.google.a.c.a_2;
import com.google.a.k;
import com.google.a.v;
import com.google.a.w;
import com.google.a.x;
import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SubScoresDeserializer implements w<Map<String, Double>> {
    @Override
    public Map<String, Double> deserialize(x json, Type typeOfT, v context) {
        if (json.j()) {
            return new HashMap<String, Double>();
        }

        k gson = new k();

        return gson.a(GsonUtils.toJson(json), new a_2<Map<String, Double>>() {
        }.getType());
    }
}
