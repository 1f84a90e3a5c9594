/*
 * Profile-update request. The base block comes from the superclass constructor, and an empty
 * ModifyUserInfoParams, with its extras already created, goes under "param".
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class ModifyUserInfoRequest extends BaseAccountRequest {

    @SerializedName("param")
    public ModifyUserInfoParams param;

    public ModifyUserInfoRequest() {
        super();
        param = new ModifyUserInfoParams();
    }

    @Override
    public String toString() {
        return "ModifyUserInfoRequest{" + "mParam=" + param + ", mBase=" + base + '}';
    }
}
