package com.iflytek.ebg.aistudy.aiability.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the token request: retCode "000000" with the access token, or another code.
 */
public class AuthResponse {

    @SerializedName("retCode")
    private String retCode;

    @SerializedName("accessToken")
    private String accessToken;

    public String getRetCode() {
        return retCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isSuccess() {
        return "000000".equals(retCode);
    }
}
