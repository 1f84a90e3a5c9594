package com.iflytek.gateway.model;

import java.lang.reflect.Type;

/**
 * 批量请求中的一条子请求
 */
public class SubRequest {

    /**
     * 数据格式 0：pb、1：json
     */
    int format;
    String group;
    String api;
    String version;
    String method;
    String queryString;
    Object body;
    Type responseType;

    public int getFormat() {
        return format;
    }

    public String getGroup() {
        return group;
    }

    public String getApi() {
        return api;
    }

    public String getVersion() {
        return version;
    }

    public String getMethod() {
        return method;
    }

    public String getQueryString() {
        return queryString;
    }

    public Object getBody() {
        return body;
    }

    public Type getResponseType() {
        return responseType;
    }
}
