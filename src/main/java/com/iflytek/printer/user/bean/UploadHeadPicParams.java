/*
 * Payload for uploading a head picture. It holds a session string, a "head" string and a type
 * string, all public fields that the caller sets directly.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class UploadHeadPicParams {

    @SerializedName("session")
    public String session;

    @SerializedName("head")
    public String head;

    @SerializedName("type")
    public String type;

    @Override
    public String toString() {
        return "Params{" + "mSession='" + session + '\'' + ", mHead='" + head + '\'' + ", " + "mType='" + type + '\''
                + '}';
    }
}
