/*
 * Generic reply envelope: code and desc strings plus a data payload whose type T comes from the
 * type argument given when it is parsed.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class AccountResponse<T> {

    @SerializedName("code")
    public String code;

    @SerializedName("desc")
    public String desc;

    @SerializedName("data")
    public T data;

    @Override
    public String toString() {
        return "AccountResponse{" + "mCode='" + code + '\'' + ", mDesc='" + desc + '\'' + ", mData=" + data + '}';
    }
}
