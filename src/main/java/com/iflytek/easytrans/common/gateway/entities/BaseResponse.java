/*
 * Generic envelope that Gson fills from a gateway reply, holding a status code, message, tip,
 * trace id, timestamps and a typed data payload. RequestCallback records getCode and getTraceId in
 * the monitor info, checks isSuccess, and hands getData to the caller only on success.
 */
package com.iflytek.easytrans.common.gateway.entities;

import com.google.gson.annotations.SerializedName;

/**
 * BaseResponse
 */

public class BaseResponse<D> {

    public static final String TAG = "BaseResponse";
    /**
     * The only code that counts as success; any other value, including null, is treated as a
     * business error.
     */
    private static final String STATUS_SUCCESS = "000000";

    /**
     * 当前时间
     */
    @SerializedName("curTime")
    private String mCurTime;

    /**
     * 状态码
     */
    @SerializedName("code")
    private String mCode;

    /**
     * 返回状态码说明
     */
    @SerializedName("message")
    private String mMessage;

    /**
     * 错误提示
     */
    @SerializedName("tip")
    private String mTip;

    /**
     * 调用链接跟踪id
     */
    @SerializedName("traceId")
    private String mTraceId;

    @SerializedName("ts")
    private String mTs;

    /**
     * 数据
     */
    @SerializedName("data")
    private D mData;

    public String getCurTime() {
        return mCurTime;
    }

    public void setCurTime(String curTime) {
        mCurTime = curTime;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getTip() {
        return mTip;
    }

    public void setTip(String tip) {
        mTip = tip;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    public String getTs() {
        return mTs;
    }

    public void setTs(String ts) {
        mTs = ts;
    }

    /**
     * The data is typed through the Type given to Gson; without a ParameterizedTypeImpl naming D,
     * Gson fills data with generic maps instead.
     */
    public D getData() {
        return mData;
    }

    public void setData(D data) {
        mData = data;
    }

    /**
     * Compares as text, so "000000" passes while "0", "000000 " or a missing code all fail;
     * calling equals on the constant keeps a null code from throwing.
     */
    public boolean isSuccess() {
        if (STATUS_SUCCESS.equals(mCode)) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "mCurTime='" + mCurTime + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mTip='" + mTip + '\'' +
                ", mTraceId='" + mTraceId + '\'' +
                ", mTs='" + mTs + '\'' +
                ", mData=" + mData +
                '}';
    }
}
