package com.iflytek.aiabilitylog;

import com.iflytek.aiabilitylog.request.AiLogBaseRequest;

import java.util.UUID;

/**
 * The type Ai ability request.
 */
public class ReportRequest extends AiLogBaseRequest {
    @com.google.a.a.c_2(a = "type")
    private String type;

    @com.google.a.a.c_2(a = "subType")
    private String subType;

    @com.google.a.a.c_2(a = "data")
    private String data;

    @com.google.a.a.c_2(a = "traceId")
    private String traceId;

    public ReportRequest() {
        super();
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
        return "AiAbilityRequest{" +
                "type='" + type + '\'' +
                ", traceId='" + traceId + '\'' +
                ", subType='" + subType + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
