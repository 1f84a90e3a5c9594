/*
 * Payload holding only the user id that GetUserRequest sends under "param".
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class UserIdParams {

    @SerializedName("userid")
    public String userId;

    @Override
    public String toString() {
        return "Params{" + "userid='" + userId + '\'' + '}';
    }
}
