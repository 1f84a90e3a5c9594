/*
 * Login-message request. The base block comes from the superclass constructor, and an empty
 * SendLoginMsgParams is created under "param" for the caller to fill.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class SendLoginMsgRequest extends BaseAccountRequest {

    @SerializedName("param")
    public SendLoginMsgParams param;

    public SendLoginMsgRequest() {
        super();
        param = new SendLoginMsgParams();
    }


    @Override
    public String toString() {
        return "SendLoginMsgRequest{" + "mParam=" + param + ", mBase=" + base + '}';
    }
}
