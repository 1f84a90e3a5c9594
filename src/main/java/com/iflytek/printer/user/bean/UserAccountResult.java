/*
 * User account data parsed from a reply. It holds the isnew flag, the user id and session, the
 * profile strings, a headpic value and nested AccountExtras codes. Gson fills each field from its
 * annotated key. Every field has a getter, and nickName is the only field with a setter, so a held
 * instance can take an edited nickname in place.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class UserAccountResult {

    /**
     * isnew is an int. If the key is missing from the JSON it stays 0, because Gson leaves absent
     * primitive fields at their default value.
     */
    @SerializedName("isnew")
    public int isNew;

    @SerializedName("userid")
    public String userId;

    @SerializedName("session")
    public String session;

    @SerializedName("username")
    public String userName;

    @SerializedName("nickname")
    public String nickName;

    @SerializedName("headpic")
    public String headPic;

    @SerializedName("sign")
    public String sign;

    @SerializedName("sex")
    public String sex;

    @SerializedName("email")
    public String email;

    @SerializedName("address")
    public String address;

    /**
     * This stays null when the reply has no "extras" object, so callers of getExtras must check
     * for null before reading the codes.
     */
    @SerializedName("extras")
    public AccountExtras extras;

    public int getIsNew() {
        return isNew;
    }

    public String getUserId() {
        return userId;
    }

    public String getSession() {
        return session;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSign() {
        return sign;
    }

    public String getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public AccountExtras getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "UserAccountResult{" + "mIsnew=" + isNew + ", mUserId='" + userId + '\'' + ", mSession='" + session
                + '\'' + ", mUserName='" + userName + '\'' + ", mNickName='" + nickName + '\'' + ", mHeadPic='"
                + headPic + '\'' + ", mSign='" + sign + '\'' + ", mSex='" + sex + '\'' + ", mEmail='" + email + '\''
                + ", mAddress='" + address + '\'' + ", mExtras=" + extras + '}';
    }
}
