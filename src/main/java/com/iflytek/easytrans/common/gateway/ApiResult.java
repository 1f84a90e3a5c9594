/*
 * Carries one request outcome to an ApiCallback: the parsed result on success, extra text, a map
 * of monitoring fields, and the error category.
 */
package com.iflytek.easytrans.common.gateway;

import com.iflytek.easytrans.common.gateway.error.ErrorCategory;

import java.util.HashMap;
import java.util.Map;

/**
 * trans result, contains business result, extra info & monitor info
 */
public class ApiResult<T> {
    /**
     * Left null on error results, which set only extra info, monitor info and category.
     */
    private T result;
    private String extraInfo;
    /**
     * Starts as an empty map, but setMonitorInfo replaces the reference, so a holder can share the
     * sender's own map rather than a copy.
     */
    private Map<String, String> monitorInfo;
    /**
     * Has no getter here; it surfaces only through toString.
     */
    private ErrorCategory errorType;

    public ApiResult() {
        monitorInfo = new HashMap<>();
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, String> getMonitorInfo() {
        return monitorInfo;
    }

    public void setMonitorInfo(Map<String, String> monitorInfo) {
        this.monitorInfo = monitorInfo;
    }

    public void setErrorType(ErrorCategory errorType) {
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        return "APIResult{"
                + "result=" + result
                + ", extraInfo='" + extraInfo + '\''
                + ", errorType=" + errorType
                + ", monitorInfo=" + monitorInfo
                + '}';
    }
}
