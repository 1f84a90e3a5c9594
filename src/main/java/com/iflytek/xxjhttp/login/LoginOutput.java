package com.iflytek.xxjhttp.login;

/**
 * Result of the third-party user login: the token the learning services take afterwards.
 */
public class LoginOutput {
    private String token;

    public String getToken() {
        return token;
    }
}
