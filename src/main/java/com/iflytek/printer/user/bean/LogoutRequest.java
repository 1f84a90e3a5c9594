/*
 * Logout request that pairs the inherited base block with an empty LogoutParams under "param" for
 * the caller to fill.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest extends BaseAccountRequest {

    @SerializedName("param")
    public LogoutParams param;

    public LogoutRequest() {
        super();
        param = new LogoutParams();
    }

    @Override
    public String toString() {
        return "LogoutRequest{" + "mParam=" + param + ", mBase=" + base + '}';
    }
}
