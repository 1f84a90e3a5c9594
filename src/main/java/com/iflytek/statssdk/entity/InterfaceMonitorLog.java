/*
 * Holds the timing and outcome of one request in public fields and carries them between processes
 * as a Parcelable. writeToParcel packs the eighteen text fields into one string array and the six
 * times into one long array, and readFromParcel reads them back by position. The two lists must
 * therefore stay in the same order, or fields will be swapped silently. toString gives a short
 * summary that includes the total cost.
 */
package com.iflytek.statssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Timing and outcome of one request of the statistics SDK (command, sizes, network, the times of
 * its phases, state and error), reported to the StatsService after each request.
 */
public class InterfaceMonitorLog implements Parcelable {

    /**
     * Android uses CREATOR to rebuild an instance from a Parcel.
     */
    public static final Parcelable.Creator<InterfaceMonitorLog> CREATOR = new InterfaceMonitorLogCreator();

    public String mCmd;
    public String mTraceId;
    public String mTrigger;
    public String mLogCnt;
    public String mRequestSize;
    public String mResponseSize;
    public String mApn;
    public String mNetStrength;
    public String mOriginalUrl;
    public String mOriginalIp;
    public String mRedirectUrl;
    public String mRedirectIp;
    public String mContentType;
    public String mState;
    public String mErrorCode;
    /**
     * Starts as "0", meaning success, so a request that never records a failure reports no error.
     */
    public String mErrorType = "0";
    public String mErrorDetails;
    public String mResponseData;
    public long mStartRequest;
    public long mDnsEndTime;
    public long mConnectEndTime;
    public long mEndRequest;
    public long mStartResponse;
    public long mEndResponse;

    /**
     * Returns a new instance on every call; nothing is pooled here.
     */
    public static InterfaceMonitorLog obtain() {
        return new InterfaceMonitorLog();
    }

    public void setDnsEndTime(long time) {
        this.mDnsEndTime = time;
    }

    /** 0 success, 1 network error, 2 http error, 3 bad response data. */
    public void setErrorType(int errorType) {
        // Stored as decimal text, so 2 becomes "2", the same form used by the other string fields.
        this.mErrorType = String.valueOf(errorType);
    }

    public void setResponseData(String data) {
        this.mResponseData = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position in this array is the contract with readFromParcel: a new text field must be
        // added at the same index in both methods.
        String[] texts = {mCmd, mTraceId, mTrigger, mLogCnt, mRequestSize, mResponseSize, mApn, mNetStrength,
                mOriginalUrl, mOriginalIp, mRedirectUrl, mRedirectIp, mContentType, mState, mErrorCode,
                mErrorType, mErrorDetails, mResponseData};
        dest.writeStringArray(texts);
        dest.writeLongArray(new long[]{mStartRequest, mDnsEndTime, mConnectEndTime, mEndRequest,
                mStartResponse, mEndResponse});
    }

    /**
     * Expects at least 18 strings and 6 longs in the order writeToParcel wrote them; a shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    void readFromParcel(Parcel source) {
        String[] t = source.createStringArray();
        long[] l = source.createLongArray();
        int i = 0;
        mCmd = t[i++]; mTraceId = t[i++]; mTrigger = t[i++]; mLogCnt = t[i++]; mRequestSize = t[i++];
        mResponseSize = t[i++]; mApn = t[i++]; mNetStrength = t[i++]; mOriginalUrl = t[i++];
        mOriginalIp = t[i++]; mRedirectUrl = t[i++]; mRedirectIp = t[i++]; mContentType = t[i++];
        mState = t[i++]; mErrorCode = t[i++]; mErrorType = t[i++]; mErrorDetails = t[i++];
        mResponseData = t[i];
        mStartRequest = l[0]; mDnsEndTime = l[1]; mConnectEndTime = l[2]; mEndRequest = l[3];
        mStartResponse = l[4]; mEndResponse = l[5];
    }

    @Override
    public String toString() {
        // cost is mEndResponse minus mStartRequest; for example, a start of 1000 and an end of
        // 1450 print 450ms.
        return "InterfaceMonitorLog{cmd=" + mCmd + ", traceId=" + mTraceId + ", state=" + mState
                + ", errorCode=" + mErrorCode + ", errorType=" + mErrorType + ", errorDetails=" + mErrorDetails
                + ", url=" + mOriginalUrl + ", cost=" + (mEndResponse - mStartRequest) + "ms}";
    }
}
