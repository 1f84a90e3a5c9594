/*
 * Gson fills the public fields from the JSON names nickname, sex and extras, and each getter
 * returns its field unchanged.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class UnionUserInfo {

    @SerializedName("nickname")
    public String nickName;

    @SerializedName("sex")
    public String sex;

    @SerializedName("extras")
    public UserExtras extras;

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public UserExtras getExtras() {
        return extras;
    }
}
