package com.iflytek.ebg.aistudy.aiability.base;

import com.google.a.a.c_2;

/**
 * 基础响应数据
 * <p>
 * 数据都包含一个响应码和追踪ID
 */
public class BaseResponse {

    /**
     * 响应码
     */
    @c_2(a = "code")
    protected String code;

    /**
     * 追踪ID
     */
    @c_2(a = "traceId")
    private String traceId;

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code.equals("000000");
    }

    public boolean isTokenOverdue() {
        return code.equals("700001");
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
