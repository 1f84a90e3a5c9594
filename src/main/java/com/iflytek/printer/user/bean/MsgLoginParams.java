/*
 * Login payload holding a phone number and the code entered under "mcode". It also carries a msgid
 * under the same "msgid" key that SendMsgResult reads.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class MsgLoginParams {

    @SerializedName("phone")
    public String phone;

    @SerializedName("mcode")
    public String verifyCode;

    @SerializedName("msgid")
    public String msgId;

    @Override
    public String toString() {
        return "Params{" + "mPhone='" + phone + "'" + "mMcode='" + verifyCode + "'" + ", mMsgid='" + msgId + "'" + "}";
    }
}
