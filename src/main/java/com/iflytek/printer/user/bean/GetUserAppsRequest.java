/*
 * Request that pairs the inherited base block with an empty UserAppsParams under "param" for the
 * caller to fill.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class GetUserAppsRequest extends BaseAccountRequest {

    @SerializedName("param")
    public UserAppsParams param;

    public GetUserAppsRequest() {
        super();
        param = new UserAppsParams();
    }

}
