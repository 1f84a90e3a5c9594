/*
 * Unchecked exception thrown with the auth service's return code as its message when
 * authentication fails.
 */
package com.iflytek.ebg.aistudy.aiability.auth;

/**
 * 账号鉴权失败异常
 */
public class AuthFailedException extends RuntimeException {
    public AuthFailedException(String detailMessage) {
        super(detailMessage);
    }
}
