/*
 * Payload naming a user id and a single appids string. toString joins the two fields with no comma
 * between them.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class UserAppsParams {

    @SerializedName("userid")
    public String userId;

    @SerializedName("appids")
    public String appIds;

    @Override
    public String toString() {
        return "Params{" + "mUserid='" + userId + "'" + "mAppids='" + appIds + "'" + "}";
    }
}
