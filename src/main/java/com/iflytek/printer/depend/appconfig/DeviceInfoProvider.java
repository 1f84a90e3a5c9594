/*
 * Collects device, package, network, telephony and screen details, computing most of them lazily
 * and caching them in fields. The constructor reads package info, builds the build string, starts
 * the background unique-id load and measures the screen. It also overwrites the static context and
 * start time, so each new instance resets the one-day clock that gates getOperatorInfo and
 * getMacAddress. The MAC lookup tries the Wi-Fi service, then the wlan0 interface, then a sysfs
 * file, and otherwise gives a fixed default address.
 */
package com.iflytek.printer.depend.appconfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.iflytek.common.util.display.DeviceUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.display.OperatorInfo;
import com.iflytek.common.util.display.PackageUtils;
import com.iflytek.common.util.display.SdkUtils;
import com.iflytek.common.util.display.SettingsUtils;
import com.iflytek.common.display.StorageUtil;
import com.iflytek.common.util.display.TelephonyUtils;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.f.threading.ThreadPools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfoProvider {

    protected static Context appContext;
    /**
     * Set on each constructor call and checked by isOneDayElapsed; because it is static, it
     * reflects the most recently built instance.
     */
    protected static long startTimeMillis;//应用初始化时间戳
    protected String cachedValue = null;
    protected String versionName;
    protected int versionCode;
    protected String osName;
    protected OperatorInfo operatorInfo;
    protected String networkName;
    protected String phoneIdentifier;
    protected String simIdentifier;
    protected String macAddress; //mac 地址
    protected String deviceBuildInfo;
    protected String screenSize; //宽*高
    protected String deviceSummary; //设备信息总结
    protected String androidId = "";
    protected String apkPath;
    /**
     * Written from a pool thread by DeviceIdLoaderTask and volatile so other threads see the
     * write; it is null until then.
     */
    protected volatile String uniqueId;
    private String fileDeviceId;
    private long fileDeviceIdTime;
    protected float density; // 密度
    protected int densityDpi;

    private static DeviceInfoProvider instance;

    protected DeviceInfoProvider(Context context) {
        appContext = context.getApplicationContext();
        startTimeMillis = System.currentTimeMillis();
        try {
            String packName = context.getPackageName();
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(packName, PackageManager.GET_META_DATA);
            apkPath = packInfo.applicationInfo.sourceDir;
            versionCode = packInfo.versionCode;
            versionName = PackageUtils.getVersionName(packName, context);
        } catch (Exception e) {
            versionCode = 0;
            versionName = "1.1.0";
        }
        osName = "android";
        // Manufacturer, model and product are joined with '|', then 'ANDROID' is followed directly
        // by the release, giving the shape maker|model|product|ANDROID11.
        deviceBuildInfo = DeviceUtils.getBuildField("MANUFACTURER") + "|" + DeviceUtils.getBuildField("MODEL") + "|" + DeviceUtils.getBuildField("PRODUCT") + "|"
                        + "ANDROID" + Build.VERSION.RELEASE;
        // Runs in the background and may finish at any later time, so getUniqueId can return null
        // early on.
        loadUniqueIdAsync();
        initScreenSize();
    }

    /**
     * Lazily created shared instance; AppConfig builds its own separate object through the
     * protected constructor.
     */
    public static synchronized DeviceInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoProvider(context);
        }
        return instance;
    }

    /**
     * Replaces the context for every instance, since appContext is static.
     */
    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void initScreenSize() {
        DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(appContext);
        if (displayMetrics != null) {
            density = displayMetrics.density;
            densityDpi = displayMetrics.densityDpi;
            int w = displayMetrics.widthPixels;
            int h = displayMetrics.heightPixels;
            // The shorter side always comes first, so a 1080x2340 screen gives '1080*2340' in
            // either orientation.
            if (w < h) {
                screenSize = w + "*" + h;// 宽*高
            } else {
                screenSize = h + "*" + w;// 宽*高
            }
        }
        // If no metrics were available, screenSize stays null and the summary ends in 'null';
        // getScreenInfo rebuilds it in that case.
        deviceSummary = deviceBuildInfo + "|" + screenSize;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getOsName() {
        return osName;
    }

    /**
     * Recomputed on every call: 'wifi' when on Wi-Fi, otherwise the name NetworkUtils gives for
     * the current network.
     */
    public String getNetworkName() {
        if (NetworkUtils.isWifi(appContext)) {
            networkName = "wifi";
        } else {
            networkName = NetworkUtils.getNetworkName(appContext, true);
        }
        return networkName;
    }

    public int getNetworkType() {
        return NetworkUtils.getNetworkType(appContext);
    }


    public String getPhoneIdentifier() {
        // Telephony is queried only while the cached value is null, empty or whitespace, so a
        // failed lookup is retried on the next call.
        if (TextUtils.isEmpty(phoneIdentifier) || phoneIdentifier.trim().length() < 1) {
            phoneIdentifier = TelephonyUtils.getPhoneIdentifier(appContext);
        }

        // Null or whitespace-only results come back as an empty string.
        if (!TextUtils.isEmpty(phoneIdentifier) && phoneIdentifier.trim().length() >= 1) {
            return phoneIdentifier;
        }
        return "";
    }

    public String getSimIdentifier() {
        // Unlike getPhoneIdentifier, this returns whatever telephony gave, including null or
        // blanks.
        if (TextUtils.isEmpty(simIdentifier) || simIdentifier.trim().length() < 1) {
            simIdentifier = TelephonyUtils.getSimIdentifier(appContext);
        }
        return simIdentifier;
    }

    public String getSimIdentifierValue() {
        return getSimIdentifier();
    }

    public OperatorInfo getOperatorInfo() {
        // Returns null for the first 24 hours after construction; after that the first non-null
        // result is cached, and a null result is queried again on the next call.
        if (!isOneDayElapsed()) {
            return null;
        }
        if (operatorInfo == null) {
            operatorInfo = TelephonyUtils.getOperatorInfo(appContext);
        }
        return operatorInfo;
    }

    public static boolean isOneDayElapsed() {
        // 86400000 ms is 24 * 60 * 60 * 1000, one day.
        return System.currentTimeMillis() - startTimeMillis >= 86400000L;
    }

    public String getAndroidId() {
        // Looked up only while the cached id is empty; any throwable is swallowed and leaves it
        // empty, so the next call tries again.
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = SettingsUtils.getSecureString(appContext, "android_id");
            } catch (Throwable e) {
            }
        }
        return androidId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    private void loadUniqueIdAsync() {
        ThreadPools.execute2(new DeviceIdLoaderTask(this));
    }

    public String getMacAddress(boolean isReload) {
        // Kept until a reload is forced or a day has passed since start
        if (isReload || isOneDayElapsed()) {
            // A read happens only when reload is requested or a day has passed, and only if
            // nothing is cached, so a forced reload never replaces a non-empty address; before
            // either condition holds, the field is returned as is, which is null until a first
            // read.
            if (macAddress == null || macAddress.length() < 1) {
                try {
                    macAddress = readWifiMac(appContext);
                } catch (Throwable e) {
                }
            }
        }
        return macAddress;
    }

    /**
     * Rebuilds only when the screen size is missing; otherwise it returns the summary built in the
     * constructor.
     */
    public String getScreenInfo() {
        if (screenSize == null) {
            initScreenSize();
        }
        return deviceSummary;
    }


    public String getAppVersion() {
        return getVersionName();
    }

    public String getSdkVersion() {
        // Any exception from the library call is reported as '2'.
        try {
            return String.valueOf(SdkUtils.getSdkVersion(
                    appContext));
        } catch (Exception e) {
            return String.valueOf(2);
        }
    }

    public String getOperatorName() {
        OperatorInfo operatorInfo = getOperatorInfo();
        if (operatorInfo != null) {
            return operatorInfo.getName();
        }
        return null;
    }

    /**
     * Returns the fixed default address when the Wi-Fi service or connection info is missing, or
     * when anything throws.
     */
    private static String readWifiMac(Context context) {
        String macAddress = "02:00:00:00:00:00";
        WifiManager wifiManager = null;

        try {
            wifiManager = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            if (wifiManager == null) {
                return macAddress;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return macAddress;
            }

            macAddress = wifiInfo.getMacAddress();

            // Getting the default address from the Wi-Fi service triggers the interface scan, and
            // if no wlan0 interface is found, the sysfs file is read.
            if ("02:00:00:00:00:00".equals(macAddress)) {

                String wlanMacAddress = readWlanMacFromInterfaces();
                if (wlanMacAddress != null) {
                    // An empty string from the scan (wlan0 without a hardware address) is not
                    // null, so it is returned as the address.
                    macAddress = wlanMacAddress;
                } else {
                    macAddress = readMacFromSysFile(wifiManager);
                }
            }
            return macAddress;

        } catch (Exception e) {
            return "02:00:00:00:00:00";
        }
    }

    public static String readWlanMacFromInterfaces() {
        // Returns null when no wlan0 interface is listed or enumeration throws, which sends the
        // caller on to the sysfs file.
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) { // 只处理WLAN
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes 0A
                        // 1B give '0A:1B:' before the trailing colon is removed.
                        mac.append(String.format("%02X:", b));
                    }
                    // Guards deleteCharAt against an empty address array, which then yields ''.
                    if (mac.length() > 0) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    return mac.toString();
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    private static String readMacFromSysFile(WifiManager wifiManager) {
        // The file is read only while Wi-Fi is enabled; otherwise the default address is returned.
        boolean isEnableWifi = WifiManager.WIFI_STATE_ENABLED == wifiManager.getWifiState();
        if (isEnableWifi) {
            String result = null;
            File file = new File("/sys/class/net/wlan0/address");
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                result = readStream(fis);
            } catch (Exception e) {
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {

                }
            }
            // The content is returned untrimmed; the default covers only a failed open, because
            // readStream returns a non-null string for any open stream.
            return result == null ? "02:00:00:00:00:00" : result;
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Reads the whole stream as UTF-8 in 2 KB chunks and always closes it; a read error returns
     * whatever was read so far rather than null.
     */
    private static String readStream(InputStream is) {
        String result = null;
        if (is != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[2 * 1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (Exception e) {
            } finally {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
            result = writer.toString();
        }
        return result;
    }

    public String getFileDeviceId() {
        // Reads at most once per 24 hours while nothing has been found: the timestamp starts at 0,
        // so the first call reads, and a null result blocks retries for a day.
        if (fileDeviceId == null) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - fileDeviceIdTime < 86400000L) {
                return fileDeviceId;
            }
            fileDeviceIdTime = currentTime;
            // Tries the first fixed external-storage file, then the second if the first gives
            // null; a non-null result is cached from then on.
            fileDeviceId = FileUtils.readString(StorageUtil.getExternalStoragePath() + "/android/com/iflytek/idata/.1B5A88FBE00E5E45");
            if (fileDeviceId == null) {
                fileDeviceId = FileUtils.readString(StorageUtil.getExternalStoragePath() + "/msc/.2F6E2C5B63F0F83B");
            }
        }
        return fileDeviceId;
    }

    public String getProductCode() {
        return "100PRT";
    }
}
