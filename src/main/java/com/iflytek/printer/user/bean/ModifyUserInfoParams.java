/*
 * Payload for changing a user's profile. It holds the session string, the user name, nickname,
 * sign, sex, email and address strings, and a nested extras block. Each value goes under its own
 * JSON key.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class ModifyUserInfoParams {

    @SerializedName("session")
    public String session;

    @SerializedName("username")
    public String userName;

    @SerializedName("nickname")
    public String nickName;

    @SerializedName("sign")
    public String sign;

    @SerializedName("sex")
    public String sex;

    @SerializedName("email")
    public String email;

    @SerializedName("address")
    public String address;

    @SerializedName("extras")
    public ModifyUserExtras extras;

    /**
     * extras is created here, so callers can assign areaCode, gradeCode or phaseCode directly
     * without creating the nested object first.
     */
    public ModifyUserInfoParams() {
        extras = new ModifyUserExtras();
    }

    @Override
    public String toString() {
        return "Params{" + ", mSession=" + session + ", mUsername=" + userName + ", mNickname=" + nickName + ", "
                + "mSign=" + sign + ", mSex=" + sex + ", mEmail=" + email + ", mAddress=" + address + ", mExtras="
                + extras + '}';
    }
}
