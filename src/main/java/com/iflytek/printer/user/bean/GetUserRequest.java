/*
 * Request that pairs the inherited base block with an empty UserIdParams under "param" for the
 * caller to fill.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class GetUserRequest extends BaseAccountRequest {

    @SerializedName("param")
    public UserIdParams param;

    public GetUserRequest() {
        super();
        param = new UserIdParams();
    }
}
