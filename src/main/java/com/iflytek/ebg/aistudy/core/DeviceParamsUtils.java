/*
 * Keeps a static registry that maps a device-type string to the IDeviceConfigs implementation for
 * that model, and forwards every hardware query to the matching entry. The static initializer
 * registers X1ProDevice under DeviceTypes.DEVICE_X1_PRO, and appendDevice can add or replace
 * entries later. Each query method looks up the name, then passes the Context through to the
 * implementation. A name with no entry never reaches an implementation and gives null for object
 * results or 0 for numeric ones.
 */
package com.iflytek.ebg.aistudy.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.ebg.aistudy.core.impl.X1ProDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * 各种硬件适配工具类
 */
public class DeviceParamsUtils {

    private static final String TAG = "DeviceParamsUtils";

    /**
     * One shared instance per device name, so any values an implementation caches are shared by
     * every caller that passes that name.
     */
    private static final Map<String, IDeviceConfigs> DEVICE_MAP = new HashMap<>();

    static {
        // Runs when the class is first used, so the X1 Pro entry exists before any lookup or
        // appendDevice call; appendDevice("x1pro", other, true) would replace it.
        initDevice();
    }

    private static void initDevice() {
        DEVICE_MAP.put(DeviceTypes.DEVICE_X1_PRO, new X1ProDevice());
    }

    /**
     * 增加机型
     *
     * @param deviceName 机型,推荐使用 {@link DeviceTypes}
     * @param configs    每个机型的需求
     * @param reWrite    对于已经存在的机器，选择是否重写
     */
    public static void appendDevice(String deviceName, IDeviceConfigs configs, boolean reWrite) {
        // A null or empty name, or null configs, is logged and ignored, leaving the map unchanged.
        if (TextUtils.isEmpty(deviceName) || null == configs) {
            Log.w(TAG, "TextUtils.isEmpty(deviceName) || null == configs");
        } else if (DEVICE_MAP.containsKey(deviceName) && !reWrite) {
            Log.w(TAG, "DEVICE_MAP.containsKey(deviceName)");
        } else {
            DEVICE_MAP.put(deviceName, configs);
        }
    }

    public static String getIMEI(String deviceName, Context context) {
        // get returns null for an unknown or null name, which the ternary turns into a null
        // result.
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getIMEI(context);
    }

    public static String getIMSI(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getIMSI(context);
    }

    public static String getSN(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getSN(context);
    }

    public static int getScreenWidth(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        // For int and float results an unknown device yields 0 (0.0f for density), so callers
        // cannot tell it apart from a real zero reading.
        return null == configs ? 0 : configs.getScreenWidth(context);
    }

    public static int getScreenHeight(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? 0 : configs.getScreenHeight(context);
    }

    public static float getScreenDensity(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? 0 : configs.getScreenDensity(context);
    }

    public static String getMacAddress(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getMacAddress(context);
    }

    public static String getBTAddress(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getBTAddress(context);
    }

    public static String getAndroidId(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getAndroidId(context);
    }

    public static String getDeviceId(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getDeviceId(context);
    }

    /**
     * Returns null for an unknown device rather than creating a manager.
     */
    public static SimInfoManager getSimInfoManager(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getSimInfoManager(context);
    }

    public static String getRomVersion(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getRomVersion(context);
    }

    public static String getSerialNo(String deviceName, Context context) {
        final IDeviceConfigs configs = DEVICE_MAP.get(deviceName);
        return null == configs ? null : configs.getSerialNo(context);
    }
}
