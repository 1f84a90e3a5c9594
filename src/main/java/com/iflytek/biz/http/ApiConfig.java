/*
 * Permission string that BaseSubscriber passes with its logout notification on HTTP 401 or 482.
 */
package com.iflytek.biz.http;

public class ApiConfig {

    public static String HTTP_LOGOUT_BROADCAST_PERMISSION = ("com.toycloud.permissions." + "BROADCAST_TOKEN_ERROR");

}
