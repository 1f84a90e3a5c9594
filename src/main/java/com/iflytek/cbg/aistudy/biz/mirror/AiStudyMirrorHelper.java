/*
 * Decides whether the device is in the restricted mirror mode, either from the lid system property
 * or from the extra on the mirror-switch broadcast. A static initializer looks up the hidden
 * SystemProperties.get(String) by reflection once, and getProp reuses that handle, returning null
 * if the lookup failed or the call threw. The two checks treat a missing value in opposite ways:
 * checkMirror reports no mirror when the property is absent or empty, while the broadcast check
 * reports mirror when the extra is absent.
 */
package com.iflytek.cbg.aistudy.biz.mirror;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.log.Logger2;

import java.lang.reflect.Method;

/**
 * ai 手写镜像不同处理逻辑
 */
public final class AiStudyMirrorHelper {

    /**
     * 镜像开关广播
     */
    public static final String ACTION_HALL_SWITCH_CHANGED = "com.iflytek.action.HALL_SWITCH_CHANGED";
    /**
     * 镜像开关广播参数，为字符串类型，
     * 值为 "true" 时不视为镜像模式，其他值或取不到时视为镜像模式
     */
    public static final String ACTION_EXTRA_HALL_STATUS = "com.iflytek.extra.HALL_STATE";

    private static final String TAG = "SystemPropertyUtil";
    /**
     * lid状态（true: 机器打开, false: 机器关闭）（key为lid，value为true或者false）
     */
    private static final String PROP_LID = "sys.iflytek.lid.open";

    /**
     * Cached reflective handle to the static get method; it stays null if the lookup fails, and
     * getProp then always returns null.
     */
    private static Method sPropertiesGetMethod;

    static {
        try {
            Class<?> sysProperties = Class.forName("android.os.SystemProperties");
            sPropertiesGetMethod = sysProperties.getMethod("get", String.class);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            Logger2.log(TAG, "system properties get method not found ", e);
        }
    }

    private AiStudyMirrorHelper() {

    }


    /**
     * 核心检查方法：通过prop是否存在，lid值是否为true，判断是否为(能力受限的)镜像设备
     *
     * @return true 是镜像设备, false 不是镜像设备
     */
    public static boolean checkMirror(Context context) {
        String deviceHallEnable = getProp(context, PROP_LID);
        // Traced cases: "false" gives true, "true" gives false, and null or "" gives false, so a
        // device without the property is never treated as a mirror.
        return !TextUtils.isEmpty(deviceHallEnable) && !"true".equals(deviceHallEnable);
    }

    /**
     * 获取系统属性
     *
     * @param key 键名
     * @return 值
     */
    public static String getProp(@SuppressWarnings("unused") Context context, String key) {
        try {
            if (sPropertiesGetMethod != null) {
                // The receiver is null because SystemProperties.get is static.
                return (String) sPropertiesGetMethod.invoke(null, key);
            }
        } catch (Throwable throwable) {
            Logger2.log(TAG, "system getprop error", throwable);
        }
        return null;
    }

    /**
     * 根据镜像开关广播参数判断是否处于镜像模式：
     * 值为 "true" 时不处于镜像模式，其他值或取不到时均认定处于镜像模式
     */
    public static boolean checkBroadcastExtraForMirrorExists(Intent intent) {
        //只有取值为"true"时才不是镜像模式
        boolean contains = true;
        String extra = intent.getStringExtra(ACTION_EXTRA_HALL_STATUS);
        Logger2.log(TAG, "checkBroadcastExtraForMirrorExists: extra = " + extra);
        // TextUtils.equals accepts a null extra, so a broadcast without the extra leaves contains
        // true, meaning mirror mode.
        if (TextUtils.equals("true", extra)) {
            contains = false;
        }
        return contains;
    }
}
