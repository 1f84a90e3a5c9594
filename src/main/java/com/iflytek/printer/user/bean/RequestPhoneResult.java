/*
 * Reply data holding a single "caller" string. The field is private, so Gson sets it by reflection
 * and callers read it through getCaller.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class RequestPhoneResult {


    @SerializedName("caller")
    private String caller;

    public String getCaller() {
        return caller;
    }

    @Override
    public String toString() {
        return "RequestPhoneResult{" + "mCaller='" + caller + '\'' + '}';
    }
}
