/*
 * Payload asking for a login message. It holds the target phone number and an integer expire
 * value.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class SendLoginMsgParams {

    @SerializedName("phone")
    public String phone;

    @SerializedName("expire")
    public int expire;

    @Override
    public String toString() {
        return "Params{" + "mPhone='" + phone + '\'' + ", mExpire='" + expire + '\'' + '}';
    }
}
