package com.iflytek.biz.http;

import com.google.a.a.c_2;

/**
 * 规范请求的包装，base用于放置需要全局添加的总成部分
 */
public class RequestBodyWrapper<T> {
    @c_2(a = "base")
    public BaseParameterManager mBase;
    @c_2(a = "data")
    public T mData;
}
