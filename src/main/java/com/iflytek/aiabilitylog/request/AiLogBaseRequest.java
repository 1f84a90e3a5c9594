/*
 * Holds the common fields that Gson serializes into every log request body, filled from the static
 * config at construction.
 */
package com.iflytek.aiabilitylog.request;

import com.iflytek.aiabilitylog.AiLogConfig;

public class AiLogBaseRequest {
    @com.google.gson.annotations.SerializedName("appId")
    private String appId;

    @com.google.gson.annotations.SerializedName("category")
    private String category;

    @com.google.gson.annotations.SerializedName("timestamp")
    private String timestamp;

    public AiLogBaseRequest() {
        super();
        this.appId = AiLogConfig.appId;
        this.category = AiLogConfig.category;
        // Milliseconds since the epoch as a decimal string. The same value is the masking key and
        // the timestamp header.
        this.timestamp = Long.toString(System.currentTimeMillis());
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Get timestamp string.
     *
     * @return the string
     */
    public String getTimestamp() {
        return timestamp;
    }

}
