/*
 * Activation log record serialised by Gson under the short JSON keys in its @SerializedName
 * annotations rather than the m-prefixed field names. LogFactory.createActiveLog fills every field
 * and wraps the record in a LogDbInfo envelope.
 */
package com.iflytek.printer.log.model;

import com.google.gson.annotations.SerializedName;

/**
 * 激活日志信息
 */
public class ActiveLog {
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
     * 日志产生时间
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
     * LogFactory copies this same text into the envelope's createTime.
     */
    public String getCtime() {
        return mCtime;
    }

    public void setCtime(String ctime) {
        mCtime = ctime;
    }

    @Override
    public String toString() {
        // Lists the Java field names, not the JSON keys, so the text differs from the serialised
        // form.
        return "ActiveLog{" +
                "mSno='" + mSno + '\'' +
                ", mType='" + mType + '\'' +
                ", mUid='" + mUid + '\'' +
                ", mPlatformid='" + mPlatformid + '\'' +
                ", mCtime='" + mCtime + '\'' +
                '}';
    }
}
