/*
 * Common reply fields filled by Gson, with checks that compare the code against fixed strings.
 */
package com.iflytek.ebg.aistudy.aiability.base;

import com.google.gson.annotations.SerializedName;

/**
 * 基础响应数据
 * <p>
 * 数据都包含一个响应码和追踪ID
 */
public class BaseResponse {

    /**
     * 响应码
     */
    @SerializedName("code")
    protected String code;

    /**
     * 追踪ID
     */
    @SerializedName("traceId")
    private String traceId;

    public String getCode() {
        return code;
    }

    /**
     * A null code or any other value, including the token-overdue code, counts as failure.
     */
    public boolean isSuccess() {
        return "000000".equals(code);
    }

    public boolean isTokenOverdue() {
        return "700001".equals(code);
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
