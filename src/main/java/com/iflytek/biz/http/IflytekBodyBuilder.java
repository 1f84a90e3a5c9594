/*
 * Builds JSON request bodies that pair a "base" section from BaseParameterManager.base(bizId) with
 * caller data. object serialises any value, either through RequestBodyWrapper or under a key the
 * caller chooses. buildRequestParams assembles a flat data object from parallel key and value
 * lists.
 */
package com.iflytek.biz.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.cbg.common.util.GsonUtil;
import com.base.log.Logger2;

import java.lang.reflect.Type;
import java.util.List;

public class IflytekBodyBuilder {

    private static final String TAG = "IflytekBodyBuilder";

    /**
     * 组装RequestBody参数
     * */
    public static final <T> String object(T mData, Type type, String bodyKey, String bizId) {
        // A null, empty or whitespace-only key falls back to RequestBodyWrapper, whose field names
        // decide the JSON keys. Otherwise the data goes under bodyKey next to "base".
        if (TextUtils.isEmpty(bodyKey) || TextUtils.isEmpty(bodyKey.trim())) {
            RequestBodyWrapper<T> wrapper = new RequestBodyWrapper<T>();
            wrapper.mBase = BaseParameterManager.base(bizId);
            wrapper.mData = mData;
            return GsonUtil.toJson(wrapper);
        } else {
            //base
            Gson gson = new Gson();
            JsonElement baseJsonElement = gson.toJsonTree(BaseParameterManager.base(bizId), BaseParameterManager.class);
            //data
            JsonElement dataJsonElement = gson.toJsonTree(mData, type);
            //base+data
            JsonObject root = new JsonObject();
            root.add("base", baseJsonElement);
            // If bodyKey is "base", this replaces the base section, because JsonObject.add
            // overwrites an existing member.
            root.add(bodyKey, dataJsonElement);
            return root.toString();
        }
    }

    /**
     * 传入 key-value列表，组装RequestBody
     * @param jsonKeyList Json参数列表
     * @param jsonValueList Json参数值列表
     * @param bizId 业务id
     */
    public static final String buildRequestParams(List<String> jsonKeyList, List<Object> jsonValueList, String bizId) {
        JsonObject root = new JsonObject();
        root.add("base", BaseParameterManager.base(bizId).toJson());
        //data
        if (jsonKeyList != null && jsonValueList != null && jsonKeyList.size() == jsonValueList.size() && jsonKeyList.size() > 0) {
            JsonObject dataObject = new JsonObject();
            for (int i = 0, size = jsonKeyList.size(); i < size; i++) {
                String jsonKey = jsonKeyList.get(i);
                Object jsonValue = jsonValueList.get(i);
                // Only Boolean, String, Character and Number values are kept; any other value,
                // null included, is logged and left out. A repeated key keeps its last value.
                if (jsonValue instanceof Boolean) {
                    Boolean booleanValue = (Boolean) jsonValue;
                    dataObject.addProperty(jsonKey, booleanValue);
                } else if (jsonValue instanceof String) {
                    String stringValue = (String) jsonValue;
                    dataObject.addProperty(jsonKey, stringValue);
                } else if (jsonValue instanceof Character) {
                    Character characterValue = (Character) jsonValue;
                    dataObject.addProperty(jsonKey, characterValue);
                } else if (jsonValue instanceof Number) {
                    Number numberValue = (Number) jsonValue;
                    dataObject.addProperty(jsonKey, numberValue);
                } else {
                    Logger2.logWarning(TAG, "不认识的数据类型：key=" + jsonKey + ", value=" + jsonValue);
                }
            }
            root.add("data", dataObject);
        }
        return root.toString();
    }
}
