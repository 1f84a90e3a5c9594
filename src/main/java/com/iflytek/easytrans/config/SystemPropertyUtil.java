package com.iflytek.easytrans.config;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, hidden API) by reflection; ""
 * when the property is unset or cannot be read.
 */
public final class SystemPropertyUtil {

    private SystemPropertyUtil() {
    }

    public static String get(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getProperty(String key) {
        return get(key);
    }
}
