/*
 * Broadcasts a logout event as an implicit Intent with action BROADCAST_ACTION_DISC, carrying app
 * id, name, version, token, request path and an HTTP status as extras. The KEY_* constants are the
 * extra names a receiver has to read them by. The short overload fixes the status at 401 and
 * delegates to the full one, so both produce the same set of extras.
 */
package com.iflytek.biz.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 登出广播通知器
 */
public class LogoutNotifier {

    public static final String BROADCAST_ACTION_DISC = "com.toycloud.permissions.broadcast_token_error";
    public static final String BROADCAST_PERMISSION_DISC = "com.toycloud.permissions.BROADCAST_TOKEN_ERROR";

    /**
     * Stored as an int extra, unlike the other extras, which are strings.
     */
    public static final String KEY_HTTP_CODE = "key_http_code";

    public static final String KEY_APPID = "key_appid";

    public static final String KEY_APPNAME = "key_appname";

    public static final String KEY_APPVER = "key_appver";

    public static final String KEY_TOKEN = "key_token";

    public static final String KEY_PATH = "key_http_path";

    /**
     * 发送登出广播，HTTP状态码为401
     */
    public static final void notifyLogout(Context context, String appid, String appname, String appver, String token, String path, final String permission) {
        // Delegates with 401 as the status code.
        notifyLogout(context, appid, appname, appver, token, path, permission, 401);
    }

    /**
     * 发送登出广播
     *
     * @param permission 接收者需要的权限，为空时不限制接收者
     * @param httpCode 登出相关的HTTP状态码
     */
    public static final void notifyLogout(Context context, String appid, String appname, String appver, String token, String path,
                                          final String permission, int httpCode) {
        Intent logout = new Intent();
        logout.setAction(BROADCAST_ACTION_DISC);
        logout.putExtra(KEY_APPID, appid);
        logout.putExtra(KEY_APPNAME, appname);
        logout.putExtra(KEY_APPVER, appver);
        logout.putExtra(KEY_TOKEN, token);
        logout.putExtra(KEY_PATH, path);
        logout.putExtra(KEY_HTTP_CODE, httpCode);

        // A null or empty permission sends to any matching receiver; otherwise only receivers
        // holding that permission get the broadcast.
        if (TextUtils.isEmpty(permission)) {
            context.sendBroadcast(logout);
        } else {
            context.sendBroadcast(logout, permission);
        }

    }

}
