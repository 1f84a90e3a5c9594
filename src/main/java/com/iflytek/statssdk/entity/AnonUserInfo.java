package com.iflytek.statssdk.entity;

/**
 * User data returned by the anonymous login, handed to the host app.
 */
public final class AnonUserInfo {

    private final String uid;
    private final String phoneNo;
    private final String sid;
    private final String isNew;
    private final String expire;

    public AnonUserInfo(String uid, String phoneNo, String sid, String isNew, String expire) {
        this.uid = uid;
        this.phoneNo = phoneNo;
        this.sid = sid;
        this.isNew = isNew;
        this.expire = expire;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSid() {
        return sid;
    }

    /** The server sends the flag as text: "1" or "true" for a user created by this login. */
    public boolean isNew() {
        return "1".equals(isNew) || "true".equalsIgnoreCase(isNew);
    }

    public String getExpire() {
        return expire;
    }
}
