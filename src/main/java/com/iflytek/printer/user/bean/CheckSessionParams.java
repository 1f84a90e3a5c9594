/*
 * Payload for a session check. CheckSessionRequest sends the user id and session string under the
 * request's "param" key.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class CheckSessionParams {

    @SerializedName("userid")
    public String userId;

    @SerializedName("session")
    public String session;

    @Override
    public String toString() {
        return "Params{" + "userid='" + userId + '\'' + ", session='" + session + '\'' + '}';
    }
}
