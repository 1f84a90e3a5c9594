/*
 * Receives the outcome of a phone-number or token request from the mobile authentication
 * listeners.
 */
package com.iflytek.printer.user.login;

public interface LoginCallback {

    void onResult(String requestId, long costTime, int resultType, String token, String securityPhone);

    void onError(final String error, final String method);
}
