/*
 * Request body for a config query, serialized by Gson with the key list under "keys" and the level
 * under "getLevel"; toString prints both.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取配置的请求体
 */
public class GetConfigParams
{

    /** 查询的key的参数列表 */
    @SerializedName("keys")
    public List<String> keys;

    /** 查询key的level参数 */
    @SerializedName("getLevel")
    public String level;

    @Override
    public String toString()
    {
        return "GetConfigParams{" + "mKeys=" + keys + "mGetLevel=" + level + "}";
    }
}
