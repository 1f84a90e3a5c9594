package com.iflytek.ebg.aistudy.aiability.base;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;

import java.util.UUID;

/**
 * Common parameters that every ability request carries under "base".
 */
public class BaseBean {
    @SerializedName("appId")
    private String appId;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("df")
    private String df;
    @SerializedName("uid")
    private String uid;
    @SerializedName("version")
    private String version;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("businessId")
    private String businessId;

    /**
     * A base filled from AIAbilityBaseData as it stands now, with a new request id and the current
     * time in milliseconds.
     */
    public static BaseBean newBaseBean() {
        BaseBean baseBean = new BaseBean();
        baseBean.appId = AIAbilityBaseData.sAppId;
        baseBean.deviceId = AIAbilityBaseData.sDeviceId;
        baseBean.df = AIAbilityBaseData.sDf;
        baseBean.uid = AIAbilityBaseData.sUid;
        baseBean.version = AIAbilityBaseData.sVersion;
        baseBean.requestId = UUID.randomUUID().toString().replace("-", "");
        baseBean.timestamp = String.valueOf(System.currentTimeMillis());
        return baseBean;
    }

    public String getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
