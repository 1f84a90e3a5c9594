/*
 * Session-check request. The base block comes from the superclass constructor, and an empty
 * CheckSessionParams is created for the caller to fill.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class CheckSessionRequest extends BaseAccountRequest {

    @SerializedName("param")
    public CheckSessionParams param;

    public CheckSessionRequest() {
        super();
        param = new CheckSessionParams();
    }

    @Override
    public String toString() {
        return "CheckSessionRequest{" + "mParam=" + param + ", mBase=" + base + '}';
    }
}
