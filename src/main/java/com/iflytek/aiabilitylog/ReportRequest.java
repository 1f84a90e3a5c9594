/*
 * Carries one report's type, subtype, masked data and a random trace id, on top of the app id,
 * category and timestamp that the base class sets.
 */
package com.iflytek.aiabilitylog;

import com.iflytek.aiabilitylog.request.AiLogBaseRequest;

import java.util.UUID;

/**
 * The type Ai ability request.
 */
public class ReportRequest extends AiLogBaseRequest {
    /**
     * Gson writes these fields under the names given in the annotations.
     */
    @com.google.gson.annotations.SerializedName("type")
    private String type;

    @com.google.gson.annotations.SerializedName("subType")
    private String subType;

    @com.google.gson.annotations.SerializedName("data")
    private String data;

    @com.google.gson.annotations.SerializedName("traceId")
    private String traceId;

    public ReportRequest() {
        super();
        // Each instance gets a fresh random UUID, so two reports have different trace ids even
        // when all other fields match.
        this.traceId = UUID.randomUUID().toString();
    }

    /**
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets sub type.
     *
     * @param subType the sub type
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * @param data the data
     */
    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Shows the masked data but none of the inherited fields.
        return "AiAbilityRequest{" +
                "type='" + type + '\'' +
                ", traceId='" + traceId + '\'' +
                ", subType='" + subType + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
