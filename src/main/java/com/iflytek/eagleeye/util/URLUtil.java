/*
 * Provides URL helpers: query parsing and rebuilding, host-to-IP lookup, pattern validation, and
 * removal of trace id, command and autocommit parameters. cleanUrl combines them. It parses the
 * query with parseQuery and drops the trace id and command keys unless the config says to keep
 * them. It also drops any autocommit key, rebuilds the query with buildQuery, and returns a new
 * URL only if the result passes isValidUrl. On any exception, cleanUrl returns the input URL.
 * getQueryParam uses parseQuery to look up a single key.
 */
package com.iflytek.eagleeye.util;

import android.text.TextUtils;
import android.util.Patterns;

import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.EagleEyeConfig;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * URL工具类
 */
public class URLUtil {
    private URLUtil() {
        throw new IllegalStateException("can't create URLUtil");
    }

    private static final String TAG = "URLUtil";

    /**
     * 校验url的合法性
     *
     * @param url url字符串
     * @return true：合法 false：非法
     */
    public static boolean isValidUrl(String url) {
        // matches() requires the whole string to fit WEB_URL, not just a part of it.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * 返回主机地址的IP地址（IPv6和IPv4）
     *
     * @param urlString url地址
     * @return ip地址
     */
    public static String getHostIp(String urlString) {
        if (!TextUtils.isEmpty(urlString)) {
            try {
                final URL url = new URL(urlString);
                // getByName resolves the host name, which can mean a blocking DNS lookup. Any
                // parse or resolve error is caught and the method returns null.
                final InetAddress address = InetAddress.getByName(url.getHost());
                if (address != null) {
                    return address.getHostAddress();
                }
            } catch (Throwable e) {
                if (EagleEyeLog.isDebugEnabled()) {
                    EagleEyeLog.logVerbose(TAG, e.getMessage(), e);
                }
            }
        }
        return null;
    }

    /**
     * 解析url的query参数
     *
     * @param url url
     * @return query参数
     * @see URL#getQuery()
     */
    public static Map<String, String> parseQuery(URL url) {
        // url must not be null. A null or empty query returns null rather than an empty map.
        final String query = url.getQuery();
        if (!TextUtils.isEmpty(query)) {
            // Only pairs containing '=' are kept, split at the first '=': "a=1&b&c=x=y" gives
            // {a=1, c=x=y}. Values are not decoded, and a later duplicate key overwrites an
            // earlier one.
            String[] params = query.split("&");
            if (params.length != 0) {
                Map<String, String> result = new HashMap<>(8);
                for (String param : params) {
                    String[] keyAndValue = param.split("=", 2);
                    if (keyAndValue.length == 2) {
                        result.put(keyAndValue[0], keyAndValue[1]);
                    }
                }
                return result;
            }
        }
        return null;
    }

    /**
     * 获取传参结果
     *
     * @param maps 参数集合
     * @return 构建出的字符串
     */
    public static String buildQuery(Map<String, String> maps) {
        // Pairs are joined in the map's iteration order, which for a HashMap is not fixed. Values
        // are not encoded, and a null value is written as "null".
        if (maps != null && !maps.isEmpty()) {
            final Set<Map.Entry<String, String>> set = maps.entrySet();
            final Iterator<Map.Entry<String, String>> it = set.iterator();
            final StringBuilder sb = new StringBuilder();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key).append("=").append(value).append("&");
            }
            // Removes the "&" after the last pair: {a=1} builds "a=1&" and then "a=1".
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * traceId的清理规则。
     *
     * @param url 待清理的URL地址
     * @return 返回清理TraceId后的URL地址，如果清理中失败则返回初始值。
     */
    public static URL cleanUrl(URL url) {
        try {
            EagleEyeConfig config = EagleEye.getConfig();
            Map<String, String> params = parseQuery(url);
            if (params == null || params.isEmpty()) {
                return url;
            }
            boolean cleaned = false;
            if (!config.isNeedTraceId) {
                // A key counts as removed only if it was present; parseQuery never stores null
                // values.
                cleaned = params.remove(config.traceIdUrlKey) != null;
            }
            if (!config.isNeedCmd) {
                // The trailing || cleaned keeps a true result from the trace id step.
                cleaned = params.remove(config.cmdUrlKey) != null || cleaned;
            }
            // autocommit is removed whatever the config says.
            if (params.containsKey("autocommit")) {
                cleaned = true;
                params.remove("autocommit");
            }
            if (cleaned) {
                String originUrl = url.toExternalForm();
                int index = originUrl.indexOf('?');
                if (index != -1) {
                    String cleanedUrl = originUrl.substring(0, index);
                    if (!params.isEmpty()) {
                        String queryString = buildQuery(params);
                        cleanedUrl += "?" + queryString;
                    }
                    // If the rebuilt string does not match WEB_URL, the original url is returned.
                    if (isValidUrl(cleanedUrl)) {
                        url = new URL(cleanedUrl);
                    }
                }
            }
        } catch (Exception e) {
            if (EagleEyeLog.isDebugEnabled()) {
                EagleEyeLog.logVerbose(TAG, e.getMessage(), e);
            }
        }
        return url;
    }

    /**
     * 获取URL中指定key的参数
     *
     * @param url 待解析的url
     * @param key 参数key
     * @return 参数值
     */
    public static String getQueryParam(URL url, String key) {
        // Returns null for a null url, for a query with no key=value pairs, or for a key that is
        // absent.
        if (url != null) {
            Map<String, String> params = parseQuery(url);
            if (params != null && !params.isEmpty()) {
                return params.get(key);
            }
        }
        return null;
    }
}
