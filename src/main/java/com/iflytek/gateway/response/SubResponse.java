/*
 * Holder for one sub-response of a batch call, written only through setters; nothing here reads
 * the values back. Some setters are aliases that write the same field. setApi writes apiName,
 * setVersion writes serverVersion, setRetDesc writes serverMessage, and setData writes payload.
 */
package com.iflytek.gateway.response;

/**
 * 子请求的具体数据内容
 */
public class SubResponse {

    /**
     * Package-private fields with no getters, so only code in this package can read them.
     */
    String requestId;
    String apiName;
    String serverTime;
    String serverVersion;
    String serverMessage;
    Object payload;
    String group;
    String retCode;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setApi(String api) {
        this.apiName = api;
    }

    public void setVersion(String version) {
        this.serverVersion = version;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetDesc(String retDesc) {
        this.serverMessage = retDesc;
    }

    public void setData(Object data) {
        this.payload = data;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
