package com.iflytek.ebg.aistudy.aiability.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the token request; the base timestamp also goes into the signature header.
 */
public class AuthRequest {

    @SerializedName("base")
    private BaseBean base;

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    public static class BaseBean {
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
        /**
         * Set when the bean is made, in milliseconds.
         */
        @SerializedName("timestamp")
        private String timestamp = String.valueOf(System.currentTimeMillis());

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDf(String df) {
            this.df = df;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
