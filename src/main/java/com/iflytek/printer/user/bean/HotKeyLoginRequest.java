/*
 * Token-login request. The base block comes from the superclass constructor, and an empty
 * HotKeyLoginParams is created under "param" for the caller to fill.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class HotKeyLoginRequest extends BaseAccountRequest {

    @SerializedName("param")
    public HotKeyLoginParams param;

    public HotKeyLoginRequest() {
        super();
        param = new HotKeyLoginParams();
    }

    @Override
    public String toString() {
        return "HotKeyLoginRequest{" + "mParam=" + param + ", mBase=" + base + '}';
    }
}
