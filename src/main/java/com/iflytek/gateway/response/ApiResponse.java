/*
 * Mutable result holder filled through setters: status code, headers, raw body bytes, decoded data
 * and request metadata. Several accessors are aliases over one field. setBytes/setRawBytes and
 * getBytes/getBody share bytes, getStatusCode/getCode share statusCode, and setRequestUrl/setUrl
 * share requestUrl.
 */
package com.iflytek.gateway.response;

import java.util.Map;

/**
 * api请求响应实体类
 *
 */
public class ApiResponse {

    /**
     * 响应头信息
     */
    private Map<String, String> headers;

    /**
     * 状态码
     */
    private int statusCode;

    /**
     * 响应体数据
     */
    private byte[] bytes;

    /**
     * 数据
     */
    private Object data;

    /**
     * resultCode, message, elapsedTime, method, requestLength and responseLength have setters
     * only. This class has no getter for them, nor for data.
     */
    private int resultCode;

    private String message;

    private String requestUrl;

    private int elapsedTime;

    private String method;

    private int requestLength;

    private int responseLength;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Zero until setStatusCode runs. ResponseHandler copies this value into the ApiError it builds
     * on a cast failure.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Stores the array itself, not a copy, so later writes to the caller's array show through
     * getBody().
     */
    public void setRawBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBody() {
        return bytes;
    }

    public int getCode() {
        return statusCode;
    }

    public void setUrl(String url) {
        this.requestUrl = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestLength(int requestLength) {
        this.requestLength = requestLength;
    }

    public void setResponseLength(int responseLength) {
        this.responseLength = responseLength;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}
