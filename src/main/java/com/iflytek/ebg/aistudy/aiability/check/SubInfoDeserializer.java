/*
 * Gson deserializer that turns a JSON object into a map from each property name to a SubInfoBean.
 * Each value is parsed separately with GsonUtils.
 */
package com.iflytek.ebg.aistudy.aiability.check;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link Map<String,CheckResponse.DataBean.ResultBean.SubInfoBean>} 类型反序列化
 */
public class SubInfoDeserializer implements JsonDeserializer<Map<String, CheckResponse.DataBean.ResultBean.SubInfoBean>> {
    @Override
    public Map<String, CheckResponse.DataBean.ResultBean.SubInfoBean> deserialize(JsonElement json,
                                                                                  Type typeOfT,
                                                                                  JsonDeserializationContext context) {
        Map<String, CheckResponse.DataBean.ResultBean.SubInfoBean> map = new HashMap<>();

        // A JSON null yields an empty, mutable map rather than null.
        if (json.isJsonNull()) {
            return map;
        }

        // Non-null input must be an object, and so must each value; getAsJsonObject throws
        // IllegalStateException otherwise.
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            // Each value is turned back into a string and parsed by GsonUtils instead of through
            // context, so the settings of GsonUtils apply. An object with properties a and b
            // yields entries a and b, in HashMap order.
            CheckResponse.DataBean.ResultBean.SubInfoBean subInfoBean =
                    GsonUtils.changeJsonToBean(entry.getValue().getAsJsonObject().toString(),
                            CheckResponse.DataBean.ResultBean.SubInfoBean.class);

            map.put(entry.getKey(), subInfoBean);
        }

        return map;
    }
}
