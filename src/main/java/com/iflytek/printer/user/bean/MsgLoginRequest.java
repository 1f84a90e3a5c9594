/*
 * Code-login request that pairs the inherited base block with an empty MsgLoginParams under
 * "param" for the caller to fill.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class MsgLoginRequest extends BaseAccountRequest {

    @SerializedName("param")
    public MsgLoginParams param;

    public MsgLoginRequest() {
        super();
        param = new MsgLoginParams();
    }

    @Override
    public String toString() {
        return "MsgLoginRequest{" + "mParam=" + param + ", mBase=" + base + '}';
    }
}
