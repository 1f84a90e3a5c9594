/*
 * Logout payload naming the user id and session. toString joins the two fields with no comma
 * between them.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class LogoutParams {

    @SerializedName("userid")
    public String userId;

    @SerializedName("session")
    public String session;

    @Override
    public String toString() {
        return "Params{" + "mUserid='" + userId + "'" + "mSession='" + session + "'" + "}";
    }
}
