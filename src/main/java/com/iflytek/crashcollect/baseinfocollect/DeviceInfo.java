/*
 * Holds a device snapshot and converts it to and from JSON. toJSONObject writes the constructor
 * fields plus heap labels, CPU frequency and storage type; cpuabi, rom and secondsSinceBoot are
 * not written, so fromJson leaves them at null or zero. Conversion errors are logged and turned
 * into null or empty results instead of being thrown.
 */
package com.iflytek.crashcollect.baseinfocollect;

import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo implements Serializable
{
    public String deviceImei;
    public String deviceMac;
    public int deviceApiLevel;
    public long deviceMemoryTotal;
    public String deviceName;
    public boolean deviceRooted;
    public String deviceSystemVersion;
    public long inneralSpaceTotal;
    public long sdcardSpaceTotal;
    public String cpuabi;
    /**
     * Volatile because BaseEnvironmentCollectImpl may replace it on its shared cached instance at
     * crash time.
     */
    public volatile String rom;
    public long secondsSinceBoot;
    public String heapGrowthLimit;
    public String heapSize;
    public long maxCpuFreq;
    public int sdcardType;

    public DeviceInfo(String deviceImei, String deviceMac, int deviceApiLevel, long deviceMemoryTotal
            , String deviceName, boolean deviceRooted, String deviceSystemVersion, long inneralSpaceTotal, long sdcardSpaceTotal)
    {
        this.deviceImei = deviceImei;
        this.deviceMac = deviceMac;
        this.deviceApiLevel = deviceApiLevel;
        this.deviceMemoryTotal = deviceMemoryTotal;
        this.deviceName = deviceName;
        this.deviceRooted = deviceRooted;
        this.deviceSystemVersion = deviceSystemVersion;
        this.inneralSpaceTotal = inneralSpaceTotal;
        this.sdcardSpaceTotal = sdcardSpaceTotal;
    }

    @Override
    public String toString()
    {
        return toJson();
    }

    /**
     * putOpt skips null values, so missing strings are left out of the object instead of being
     * written as null.
     */
    public JSONObject toJSONObject()
    {
        JSONObject deviceInfo = null;
        try
        {
            deviceInfo = new JSONObject();
            deviceInfo.putOpt("deviceImei", this.deviceImei);
            deviceInfo.putOpt("deviceMac", this.deviceMac);
            deviceInfo.putOpt("deviceApiLevel", this.deviceApiLevel);
            deviceInfo.putOpt("deviceMemoryTotal", this.deviceMemoryTotal);
            deviceInfo.putOpt("deviceName", this.deviceName);
            deviceInfo.putOpt("deviceRooted", this.deviceRooted);
            deviceInfo.putOpt("deviceSystemVersion", this.deviceSystemVersion);
            deviceInfo.putOpt("inneralSpaceTotal", this.inneralSpaceTotal);
            deviceInfo.putOpt("sdcardSpaceTotal", this.sdcardSpaceTotal);
            deviceInfo.putOpt("heapGrowthLimit", this.heapGrowthLimit);
            deviceInfo.putOpt("heapSize", this.heapSize);
            deviceInfo.putOpt("maxCpuFreq", this.maxCpuFreq);
            deviceInfo.putOpt("sdcardType", this.sdcardType);
        }
        catch (Exception e)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.warn("crashcollector_DeviceInfo", "toJSONObject error", e);
            }
        }

        return deviceInfo;
    }

    /**
     * Returns "" when building or serializing the object fails.
     */
    public String toJson()
    {
        try
        {
            return toJSONObject().toString();
        }
        catch (Exception e)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.warn("crashcollector_DeviceInfo", "toJson error", e);
            }
        }

        return "";
    }

    /**
     * Returns null for empty input or malformed JSON; missing keys fall back to opt defaults, ""
     * for strings and 0 or false otherwise, so a snapshot saved with a null heapSize reads back as
     * "".
     */
    public static DeviceInfo fromJson(String json)
    {
        if (TextUtils.isEmpty(json))
        {
            return null;
        }

        DeviceInfo info = null;

        try
        {
            JSONObject object = new JSONObject(json);
            String deviceImei = object.optString("deviceImei");
            String deviceMac = object.optString("deviceMac");
            int deviceApiLevel = object.optInt("deviceApiLevel");
            long deviceMemoryTotal = object.optLong("deviceMemoryTotal");
            String deviceName = object.optString("deviceName");
            boolean deviceRooted = object.optBoolean("deviceRooted");
            String deviceSystemVersion = object.optString("deviceSystemVersion");
            long inneralSpaceTotal = object.optLong("inneralSpaceTotal");
            long sdcardSpaceTotal = object.optLong("sdcardSpaceTotal");
            String heapGrowthLimit = object.optString("heapGrowthLimit");
            String heapSize = object.optString("heapSize");
            int sdcardType = object.optInt("sdcardType");
            long maxCpuFreq = object.optLong("maxCpuFreq");

            info = new DeviceInfo(deviceImei, deviceMac, deviceApiLevel, deviceMemoryTotal, deviceName, deviceRooted, deviceSystemVersion
                    , inneralSpaceTotal, sdcardSpaceTotal);
            info.heapGrowthLimit = heapGrowthLimit;
            info.heapSize = heapSize;
            info.maxCpuFreq = maxCpuFreq;
            info.sdcardType = sdcardType;
        }
        catch (JSONException e)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.warn("crashcollector_DeviceInfo", "toJson error", e);
            }
        }

        return info;
    }
}
