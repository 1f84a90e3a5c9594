/*
 * Generic envelope stored in the log database around one payload of type T, such as ActiveLog or
 * PrintLog. It adds a log id, printer serial, creation time, state and a first-log flag. Gson uses
 * the @SerializedName keys, so renaming the fields does not change the stored JSON.
 */
package com.iflytek.printer.log.model;

import com.google.gson.annotations.SerializedName;

/**
 * 存入日志数据库的数据类
 */
public class LogDbInfo<T> {
    /**
     * Gson writes the payload under logInfo, with its own annotated keys nested inside.
     */
    @SerializedName("logInfo")
    private T mLogInfo;
    @SerializedName("logId")
    protected String mLogId;
    @SerializedName("sn")
    protected String mSn;
    @SerializedName("createTime")
    protected String mCreateTime;
    @SerializedName("state")
    protected String mState;
    /**
     * Stored as isThisSnFirstLog; LogFactory never sets it, so envelopes built there carry false.
     */
    @SerializedName("isThisSnFirstLog")
    protected boolean isFirstLog;

    public String getLogId() {
        return mLogId;
    }

    public void setLogId(String logId) {
        mLogId = logId;
    }

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public T getLogInfo() {
        return mLogInfo;
    }

    public void setLogInfo(T logInfo) {
        mLogInfo = logInfo;
    }

    public boolean isFirstLog() {
        return isFirstLog;
    }

    public void setFirstLog(boolean firstLog) {
        isFirstLog = firstLog;
    }

    /**
     * Prints the flag in quotes under the label mIsThisSnFirstLog, which is not its JSON key.
     */
    @Override
    public String toString() {
        return "LogDbInfo{" +
                "mLogInfo=" + mLogInfo +
                ", mLogId='" + mLogId + '\'' +
                ", mSn='" + mSn + '\'' +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mState='" + mState + '\'' +
                ", mIsThisSnFirstLog='" + isFirstLog + '\'' +
                '}';
    }
}
