/*
 * Print log record serialised by Gson under the short keys in its @SerializedName annotations. It
 * carries the same identity fields as ActiveLog plus consumable and function usage, all as
 * strings. LogFactory.createPrintLog fills every field and wraps the record in a LogDbInfo
 * envelope.
 */
package com.iflytek.printer.log.model;

import com.google.gson.annotations.SerializedName;

/**
 * 打印日志
 */
public class PrintLog {
    /**
     * 打印机SN
     */
    @SerializedName("sno")
    private String mSno;
    /**
     * 日志类型
     */
    @SerializedName("type")
    private String mType;
    /**
     * 用户uid
     */
    @SerializedName("uid")
    private String mUid;
    /**
     * 平台ID
     */
    @SerializedName("platformid")
    private String mPlatformid;
    /**
     * 耗材使用情况
     */
    @SerializedName("consumable")
    private String mConsumable;
    /**
     * 功能使用情况
     */
    @SerializedName("function")
    private String mFunction;
    /**
     * 日志生成日期
     */
    @SerializedName("ctime")
    private String mCtime;

    public String getSno() {
        return mSno;
    }

    public void setSno(String sno) {
        mSno = sno;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getPlatformid() {
        return mPlatformid;
    }

    public void setPlatformid(String platformid) {
        mPlatformid = platformid;
    }

    /**
     * Free text as passed to createPrintLog; nothing here parses or checks its format.
     */
    public String getConsumable() {
        return mConsumable;
    }

    public void setConsumable(String consumable) {
        mConsumable = consumable;
    }

    public String getFunction() {
        return mFunction;
    }

    public void setFunction(String function) {
        mFunction = function;
    }

    /**
     * LogFactory stores this same text as the envelope's createTime, so the two start out equal.
     */
    public String getCtime() {
        return mCtime;
    }

    public void setCtime(String ctime) {
        mCtime = ctime;
    }

    @Override
    public String toString() {
        // Uses field names, not JSON keys, and quotes every value, so a null field prints as
        // 'null'.
        return "PrintLog{" +
                "mSno='" + mSno + '\'' +
                ", mType='" + mType + '\'' +
                ", mUid='" + mUid + '\'' +
                ", mPlatformid='" + mPlatformid + '\'' +
                ", mConsumable='" + mConsumable + '\'' +
                ", mFunction='" + mFunction + '\'' +
                ", mCtime='" + mCtime + '\'' +
                '}';
    }
}
