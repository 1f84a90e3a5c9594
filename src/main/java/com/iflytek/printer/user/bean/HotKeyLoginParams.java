/*
 * Login payload holding a token and an integer type. toString puts quotes around the type even
 * though it is an int.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class HotKeyLoginParams {

    @SerializedName("token")
    public String token;

    @SerializedName("type")
    public int type;

    @Override
    public String toString() {
        return "Params{" + "mToken='" + token + '\'' + ", mType='" + type + '\'' + '}';
    }
}
