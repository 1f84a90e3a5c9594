package com.iflytek.aiabilitylog.request;

public class AiLogBaseResponse {
    @com.google.a.a.c_2(a = "code")
    private String code;

    @com.google.a.a.c_2(a = "desc")
    private String desc;

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return "000000".equals(code);
    }

    public String getDesc() {
        return desc;
    }
}
