/*
 * Server reply parsed by Gson. It counts as successful only when the code is exactly "000000", so
 * a missing code is a failure.
 */
package com.iflytek.aiabilitylog.request;

public class AiLogBaseResponse {
    @com.google.gson.annotations.SerializedName("code")
    private String code;

    @com.google.gson.annotations.SerializedName("desc")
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
