package com.iflytek.eagleeye.util;

import android.text.TextUtils;

import com.iflytek.eagleeye.BlackUrlCallback;
import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.EagleEyeConfig;

import java.net.URL;
import java.util.Collection;

/**
 * 校验线上日志
 */
public class BlackListUtil {
    /**
     * Static-only holder; the constructor throws so even reflective construction fails.
     */
    private BlackListUtil() {
        throw new IllegalStateException("can't create MonitorLogCheckUtil");
    }

    private static BlackUrlCallback callback;

    /**
     * 设置黑名单地址回调
     *
     * @param callback 回调
     */
    public static void setCallback(BlackUrlCallback callback) {
        BlackListUtil.callback = callback;
    }

    /**
     * 是否为重定向性质的响应码
     *
     * @param errorCode 错误码
     * @return true：是重定向错误码，false：不是
     */
    public static boolean isRedirectCode(String errorCode) {
        // String comparison, so only exactly "301" or "302" match; null gives false.
        return "301".equals(errorCode) || "302".equals(errorCode);
    }

    /**
     * host是否在黑名单里
     *
     * @param host host
     * @return true 在黑名单里，false不在黑名单里
     */
    public static boolean isBlackHost(String host) {
        // The result is used without a null check, so EagleEye.getBlackHosts must return a
        // collection, possibly empty.
        Collection<String> hosts = EagleEye.getBlackHosts();

        // A null or empty host is never blacklisted. The match is a whole-value contains lookup,
        // so a subdomain matches only if listed itself.
        return !TextUtils.isEmpty(host) && !hosts.isEmpty() && hosts.contains(host);
    }

    /**
     * url的host是否在黑名单里
     *
     * @param url url
     * @return true？在黑名单里 ： 不在黑名单里
     */
    public static boolean isBlackHostUrl(URL url) {
        if (url == null) {
            return false;
        }
        String host = url.getHost();
        return isBlackHost(host);
    }

    /**
     * 指令是否在黑名单里
     *
     * @param command command
     * @return true 在黑名单里，false不在黑名单里
     */
    public static boolean isBlackCmd(String command) {
        // Same rule as hosts: getBlackCmds must not return null, and an empty command is never
        // blacklisted.
        Collection<String> cmds = EagleEye.getBlackCmds();
        return !TextUtils.isEmpty(command) && !cmds.isEmpty() && cmds.contains(command);
    }

    /**
     * 地址中指令参数是否在黑名单里
     *
     * @param url url地址
     * @return true 在黑名单里，false 不在黑名单里
     */
    public static boolean isBlackCmdUrl(URL url) {
        if (url == null) {
            return false;
        }
        EagleEyeConfig config = EagleEye.getConfig();
        // The command is the query parameter named by config.cmdUrlKey. If it is absent the result
        // is null, which isBlackCmd treats as not blacklisted.
        String cmd = URLUtil.getQueryParam(url, config.cmdUrlKey);
        return isBlackCmd(cmd);
    }

    /**
     * 地址是否在黑名单中
     *
     * @param url url地址
     * @return true 在黑名单中，false 不在黑名单中
     */
    public static boolean isBlackUrl(URL url) {
        // With no callback set, no URL is blacklisted. The callback receives the full external
        // form of the URL.
        return callback != null && url != null && callback.isBlackUrl(url.toExternalForm());
    }
}
