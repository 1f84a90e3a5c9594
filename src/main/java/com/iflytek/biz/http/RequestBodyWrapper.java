/*
 * Gson envelope that serializes as an object with "base" and "data" keys, the data being generic.
 */
package com.iflytek.biz.http;

import com.google.gson.annotations.SerializedName;

/**
 * 规范请求的包装，base用于放置需要全局添加的总成部分
 */
public class RequestBodyWrapper<T> {
    @SerializedName("base")
    public BaseParameterManager mBase;
    @SerializedName("data")
    public T mData;
}
