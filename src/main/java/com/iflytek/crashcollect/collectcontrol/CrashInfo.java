/*
 * Holds everything recorded about one Java crash, native crash, ANR, error or caught exception,
 * and converts it to and from org.json objects. toJSONObject writes the fields and passes long
 * text through trimValue. trimValue can add size entries to the private custom data map, which is
 * written last under the key customerdata. fromJson reads the fields back with opt getters, so
 * most absent text comes back as an empty string and absent numbers as zero. Equality and hashing
 * use only the five constructor fields, so two reports of the same stack on the same thread match
 * even when device data differs.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.text.TextUtils;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.display.ThreadInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 捕获的信息
 */
public class CrashInfo implements Serializable {
    /**
     * Written and read under the key "id"; within this class it is assigned only by fromJson.
     */
    public String id;

    /**
     * Crash类型
     */
    public int type;

    /**
     * crash直接的栈消息
     */
    public String crashStack;

    /**
     * crash的附带信息
     */
    public String crashMsg;

    /**
     * crash发生时所属线程
     */
    public long crashThread;

    /**
     * crash发生时所属线程的名字
     */
    public String crashThreadName;

    /**
     * 是否在前台发生的crash：true：在前台；false：在后台
     */
    public boolean isForeground;

    /**
     * 重启间隔
     */
    public int restartInterval;
    /**
     * 场景
     */
    public String scene;
    /**
     * 插件、app
     */
    public String apptype;
    /**
     * 插件包名
     */
    public String plgpkg;
    /**
     * 插件version
     */
    public String plgver;
    /**
     * crash发生的时间
     */
    public String crashTime;

    /**
     * 是否为启动crash
     */
    public boolean isStartupCrash;

    /**
     * 设备IMEI
     */
    public String deviceImei;

    public String deviceMac;

    /**
     * Api Level 系统版本
     */
    public int deviceApiLevel;

    /**
     * 总RAM大小
     */
    public long deviceMemoryTotal;

    /**
     * 设备型号
     */
    public String deviceName;

    /**
     * 设备是否被ROOT true:rooted false:no-rooted
     */
    public boolean deviceRooted;

    /**
     * 操作系统版本号
     */
    public String deviceSystemVersion;

    /**
     * 机身存储总空间
     */
    public long inneralSpaceTotal;

    /**
     * SDCard存储总空间
     */
    public long sdcardSpaceTotal;

    /**
     * SDCard类型
     */
    public int sdcardType;
    /**
     * 机身存储可用空间
     */
    public long inneralSpaceAvailable;

    /**
     * 剩余内存
     */
    public long memoryAvailable;

    /**
     * 当前应用包名
     */
    public String packagename;

    /**
     * SDCard存储可用空间
     */
    public long sdcardSpaceAvailable;

    /**
     * sdk版本
     */
    public String sdkVersion;

    /**
     * 系统日志
     */
    public String systemLogCat;

    /**
     * 用户策略
     */
    public int userStergyInfo;

    /**
     * 启动至今的毫秒数
     */
    public long millisSinceStart;

    /**
     * 线程信息列表
     */
    public List<ThreadInfo> threadsInfos;

    /**
     * 用户ID
     */
    public String uid;

    /**
     * 渠道
     */
    public String channel;

    /**
     * 附加数据
     */
    public Map<String, String> extra;

    /**
     * 用户自定义数据
     */
    private Map<String, String> customData;

    /**
     * Initial capacity for the custom data map, which both addCustomData overloads create lazily
     * on first use.
     */
    private final int defaultCapacity = 10;

    /**
     * app Id
     */
    public String appId;

    /**
     * apn
     */
    public String apn;
    /**
     * 当前使用的apk的信息
     */
    public String usedApp;
    /**
     * 用户操作行为记录
     */
    public String opLogs;
    /**
     * crash设置
     */
    public String crashSetups;
    /**
     * 应用版本
     */
    public String appVersion;
    /**
     * Serialized only when non-empty.
     */
    public String exname;
    /**
     * anr消息
     */
    public String anrmsg;
    /**
     * anr 所属线程
     */
    public String anrthread;
    /**
     * anr 跟踪信息
     */
    public String anrtraces;
    /**
     * 自定义日志
     */
    public String customLog;

    /**
     * java层的调用栈
     */
    public String javaStack;

    /**
     * cpu最大频率
     */
    public long maxCpuFreq;
    /**
     * Codes stored in type; getCrashType turns them into names.
     */
    public static final int JAVA_CRASH = 0;// java的crash
    public static final int NAVITE_CRASH = 1;// native crash
    public static final int ANR_CRASH = 2;// anr crash
    public static final int ERROR = 3;// error
    public static final int CATCH_EXCEPTION = 4;// 捕获的try-catch异常

    /**
     * Values expected in apptype; fromJson falls back to CRASH_ORIGIN_APP when the key is absent.
     */
    public static final String CRASH_ORIGIN_APP = "app";// crash发生于app
    public static final String CRASH_ORIGIN_PLUGIN_FRAMEWORK = "extFrame";// crash发生于插件框架
    public static final String CRASH_ORIGIN_PLUGIN = "extension";// crash发生于插件的具体实现

    /**
     * 发生crash的时间戳
     */
    public long crashTimeStamp;

    /**
     * Sets only the five fields that equals and hashCode compare. Every other field starts at
     * null, 0 or false until the caller or fromJson fills it.
     */
    public CrashInfo(int type, String crashStack, String crashMsg, long crashThread, String crashThreadName) {
        this.type = type;
        this.crashStack = crashStack;
        this.crashMsg = crashMsg;
        this.crashThread = crashThread;
        this.crashThreadName = crashThreadName;
    }

    /**
     * putOpt skips null values, so null string fields are left out while int, long and boolean
     * fields are always written. On an exception the object built so far is returned, not thrown.
     */
    public JSONObject toJSONObject() {
        JSONObject json = null;

        try {
            json = new JSONObject();
            json.putOpt("id", id);
            json.putOpt("type", type);
            json.putOpt("crashStack", crashStack);
            json.putOpt("crashMsg", crashMsg);
            json.putOpt("crashThread", crashThread);
            json.putOpt("crashThreadName", crashThreadName);
            json.putOpt("isForeground", isForeground);
            json.putOpt("restartInterval", restartInterval);
            json.putOpt("scene", scene);
            json.putOpt("apptype", apptype);
            json.putOpt("plgpkg", plgpkg);
            json.putOpt("plgver", plgver);
            json.putOpt("crashTime", crashTime);
            json.putOpt("isStartupCrash", isStartupCrash);
            json.putOpt("deviceImei", deviceImei);
            json.putOpt("deviceMac", deviceMac);
            json.putOpt("deviceApiLevel", deviceApiLevel);
            json.putOpt("deviceMemoryTotal", deviceMemoryTotal);
            json.putOpt("deviceName", deviceName);
            json.putOpt("deviceRooted", deviceRooted);
            json.putOpt("deviceSystemVersion", deviceSystemVersion);
            json.putOpt("inneralSpaceTotal", inneralSpaceTotal);
            json.putOpt("sdcardSpaceTotal", sdcardSpaceTotal);
            json.putOpt("inneralSpaceAvailable", inneralSpaceAvailable);
            json.putOpt("memoryAvailable", memoryAvailable);
            json.putOpt("packagename", packagename);
            json.putOpt("sdcardSpaceAvailable", sdcardSpaceAvailable);
            json.putOpt("sdkVersion", sdkVersion);
            // Text longer than 52,428,800 chars is cut here, and its original length is recorded
            // in customData as a side effect.
            json.putOpt("systemLogCat", trimValue("systemLogCat", systemLogCat));
            json.putOpt("userStergyInfo", userStergyInfo);
            // The key is present only for a non-empty list, and each ThreadInfo serializes itself.
            if (!CollectionUtils.isEmpty(threadsInfos)) {
                JSONArray jsonArrays = new JSONArray();
                for (ThreadInfo item : threadsInfos) {
                    jsonArrays.put(item.toJSONObject());
                }
                json.putOpt("threadsInfos", jsonArrays);
            }
            json.putOpt("uid", uid);
            json.putOpt("channel", channel);
            json.putOpt("apn", apn);
            json.putOpt("sdcardType", sdcardType);
            json.putOpt("maxCpuFreq", maxCpuFreq);
            // extra becomes a nested object and is omitted when null or empty.
            if (extra != null && !extra.isEmpty()) {
                json.putOpt("extra", new JSONObject(extra));
            }
            // usedApp, opLogs and crashSetups are always present, written as "" when empty.
            // appVersion, exname, the ANR fields, customLog and javaStack below are left out
            // instead.
            if (!TextUtils.isEmpty(usedApp)) {
                json.putOpt("usedApp", usedApp);
            } else {
                json.putOpt("usedApp", "");
            }
            if (!TextUtils.isEmpty(opLogs)) {
                json.putOpt("opLogs", trimValue("opLogs", opLogs));
            } else {
                json.putOpt("opLogs", "");
            }
            if (!TextUtils.isEmpty(crashSetups)) {
                json.putOpt("crashSetups", trimValue("crashSetups", crashSetups));
            } else {
                json.putOpt("crashSetups", "");
            }
            if (!TextUtils.isEmpty(appVersion)) {
                json.putOpt("appVersion", appVersion);
            }
            if (!TextUtils.isEmpty(exname)) {
                json.putOpt("exname", exname);
            }
            if (!TextUtils.isEmpty(anrmsg)) {
                json.putOpt("anrmsg", trimValue("anrmsg", anrmsg));
            }
            if (!TextUtils.isEmpty(anrthread)) {
                json.putOpt("anrthread", trimValue("anrthread", anrthread));
            }
            if (!TextUtils.isEmpty(anrtraces)) {
                json.putOpt("anrtraces", trimValue("anrtraces", anrtraces));
            }
            json.putOpt("appId", appId);
            // customLog is written without going through trimValue.
            if (!TextUtils.isEmpty(customLog)) {
                json.putOpt("customLog", customLog);
            }
            json.putOpt("millisSinceStart", millisSinceStart);
            if (!TextUtils.isEmpty(javaStack)) {
                json.putOpt("javaStack", trimValue("javaStack", javaStack));
            }
            // Written last so that size entries added by the trimValue calls above are included.
            // The key customerdata differs from the field name, and fromJson reads the same key. A
            // non-null but empty map is still written as an empty object.
            if (customData != null) {
                json.putOpt("customerdata", new JSONObject(customData));
            }
        } catch (Exception e) {
            if (LogUtils.isDebugging()) {
                LogUtils.error("crashcollector_CrashInfo", "toJSONObject error", e);
            }
        }

        return json;
    }

    /**
     * Returns "" if building or printing the JSON throws.
     */
    public String toJson() {
        String json = "";

        try {
            json = toJSONObject().toString();
        } catch (Exception e) {
            if (LogUtils.isDebugging()) {
                LogUtils.error("crashcollector_CrashInfo", "toJson error", e);
            }
        }

        return json;
    }

    /**
     * Returns null for null or empty input and for text that does not parse as a JSON object.
     */
    public static CrashInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        CrashInfo result = null;
        try {
            JSONObject object = new JSONObject(json);
            result = fromJson(object);
        } catch (Exception e) {
            if (LogUtils.isDebugging()) {
                LogUtils.error("crashcollector_CrashInfo", "toJson error", e);
            }
        }
        return result;
    }

    /**
     * Returns null for a null object.
     */
    public static CrashInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CrashInfo crashInfo = null;
        // Every value is read into a local first and the CrashInfo is built only after all reads
        // succeed. Any exception while reading therefore yields null rather than a half-filled
        // object.
        try {
            String id = json.optString("id");
            int type = json.optInt("type");
            String crashStack = json.optString("crashStack");
            String crashMsg = json.optString("crashMsg");
            long crashThread = json.optLong("crashThread");
            String crashThreadName = json.optString("crashThreadName");
            String crashTime = json.optString("crashTime");
            boolean isStartupCrash = json.optBoolean("isStartupCrash");
            String deviceImei = json.optString("deviceImei");
            String deviceMac = json.optString("deviceMac");
            int deviceApiLevel = json.optInt("deviceApiLevel");
            long deviceMemoryTotal = json.optLong("deviceMemoryTotal");
            String deviceName = json.optString("deviceName");
            boolean deviceRooted = json.optBoolean("deviceRooted");
            String deviceSystemVersion = json.optString("deviceSystemVersion");

            long inneralSpaceTotal = json.optLong("inneralSpaceTotal");
            long sdcardSpaceTotal = json.optLong("sdcardSpaceTotal");

            long inneralSpaceAvailable = json.optLong("inneralSpaceAvailable");
            long memoryAvailable = json.optLong("memoryAvailable");

            String packagename = json.optString("packagename");
            String gpPackageName = json.optString("gpPackageName");
            long sdcardSpaceAvailable = json.optLong("sdcardSpaceAvailable");
            String sdkVersion = json.optString("sdkVersion");
            String logCat = json.optString("systemLogCat");
            int userStergyInfo = json.optInt("userStergyInfo");
            int sdcardType = json.optInt("sdcardType");
            long maxCpuFreq = json.optLong("maxCpuFreq");

            // 处理线程数据
            List<ThreadInfo> threadsInfos = null;
            // A missing or empty array leaves threadsInfos null; entries for which
            // ThreadInfo.fromJson returns null are dropped.
            JSONArray jsons = json.optJSONArray("threadsInfos");
            if (jsons != null && jsons.length() > 0) {
                threadsInfos = new ArrayList<ThreadInfo>();
                for (int i = 0; i < jsons.length(); i++) {
                    ThreadInfo item = ThreadInfo.fromJson(jsons.optJSONObject(i));
                    if (item != null) {
                        threadsInfos.add(item);
                    }
                }
            }
            Map<String, String> extra = null;
            // When the key is present its value must be a JSON object. Otherwise keys() fails, the
            // exception is caught below, and the method returns null.
            if (json.has("extra")) {
                JSONObject custom = json.optJSONObject("extra");
                extra = new HashMap<String, String>();
                Iterator<String> iterator = custom.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    extra.put(key, custom.getString(key));
                }
            }

            // Values are copied straight into customData without addCustomData, so they are not
            // trimmed again on load.
            Map<String, String> customerdata = null;
            if (json.has("customerdata")) {
                JSONObject custom = json.optJSONObject("customerdata");
                customerdata = new HashMap<String, String>();
                Iterator<String> iterator = custom.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    customerdata.put(key, custom.getString(key));
                }
            }

            String uid = json.optString("uid");
            String channel = json.optString("channel");
            String appId = json.optString("appId");
            String usedApp = json.optString("usedApp");
            String opLogs = json.optString("opLogs");
            String crashSetups = json.optString("crashSetups");
            String appVersion = json.optString("appVersion");
            String exname = json.optString("exname");
            String anrthread = json.optString("anrthread");
            String anrmsg = json.optString("anrmsg");
            String anrtraces = json.optString("anrtraces");
            String apn = json.optString("apn");
            String customLog = json.optString("customLog");
            long millisSinceStart = json.optLong("millisSinceStart");
            String javaStack = json.optString("javaStack");
            // Explicit defaults when the key is absent: isForeground false, restartInterval 0,
            // scene "all" and apptype CRASH_ORIGIN_APP.
            boolean isForeground = json.optBoolean("isForeground", false);
            int restartInterval = json.optInt("restartInterval", 0);
            String scene = json.optString("scene", "all");
            String apptype = json.optString("apptype", CRASH_ORIGIN_APP);
            String plgpkg = json.optString("plgpkg");
            String plgver = json.optString("plgver");

            // crashTimeStamp is not among the keys written or read, so it stays 0 on an object
            // built here.
            crashInfo = new CrashInfo(type, crashStack, crashMsg, crashThread, crashThreadName);
            crashInfo.id = id;
            crashInfo.crashTime = crashTime;
            crashInfo.isStartupCrash = isStartupCrash;
            crashInfo.inneralSpaceAvailable = inneralSpaceAvailable;
            crashInfo.memoryAvailable = memoryAvailable;
            crashInfo.packagename = packagename;
            crashInfo.sdcardSpaceAvailable = sdcardSpaceAvailable;
            crashInfo.sdkVersion = sdkVersion;
            crashInfo.systemLogCat = logCat;
            crashInfo.threadsInfos = threadsInfos;
            crashInfo.userStergyInfo = userStergyInfo;
            crashInfo.channel = channel;
            crashInfo.extra = extra;
            crashInfo.customData = customerdata;
            crashInfo.appId = appId;
            crashInfo.usedApp = usedApp;
            crashInfo.opLogs = opLogs;
            crashInfo.crashSetups = crashSetups;
            crashInfo.appVersion = appVersion;
            crashInfo.exname = exname;
            crashInfo.anrmsg = anrmsg;
            crashInfo.anrthread = anrthread;
            crashInfo.anrtraces = anrtraces;

            crashInfo.deviceApiLevel = deviceApiLevel;
            crashInfo.deviceImei = deviceImei;
            crashInfo.deviceMac = deviceMac;
            crashInfo.deviceMemoryTotal = deviceMemoryTotal;
            crashInfo.deviceName = deviceName;
            crashInfo.deviceRooted = deviceRooted;
            crashInfo.deviceSystemVersion = deviceSystemVersion;
            crashInfo.inneralSpaceTotal = inneralSpaceTotal;
            crashInfo.sdcardSpaceTotal = sdcardSpaceTotal;
            crashInfo.apn = apn;
            crashInfo.customLog = customLog;
            crashInfo.millisSinceStart = millisSinceStart;
            crashInfo.javaStack = javaStack;
            crashInfo.isForeground = isForeground;
            crashInfo.restartInterval = restartInterval;
            crashInfo.scene = scene;
            crashInfo.apptype = apptype;
            crashInfo.plgpkg = plgpkg;
            crashInfo.plgver = plgver;

            crashInfo.maxCpuFreq = maxCpuFreq;
            crashInfo.sdcardType = sdcardType;

        } catch (Exception e) {
            if (LogUtils.isDebugging()) {
                LogUtils.error("crashcollector_CrashInfo", "toJson error", e);
            }
        }

        return crashInfo;
    }

    /**
     * Only type, crashStack, crashMsg, crashThread and crashThreadName are compared. Device,
     * time and log fields do not affect equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CrashInfo that = (CrashInfo) o;

        if (crashThread != that.crashThread) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        // Null-safe comparison, so two null stacks count as equal; crashMsg and crashThreadName
        // below follow the same rule.
        if (crashStack != null ? !crashStack.equals(that.crashStack) : that.crashStack != null) {
            return false;
        }
        if (crashMsg != null ? !crashMsg.equals(that.crashMsg) : that.crashMsg != null) {
            return false;
        }
        return crashThreadName != null ? crashThreadName.equals(that.crashThreadName)
                : that.crashThreadName == null;

    }

    @Override
    public int hashCode() {
        // Combines exactly the fields equals compares, so equal objects always get equal hashes.
        int result = 0;
        result = 31 * result + (crashStack != null ? crashStack.hashCode() : 0);
        result = 31 * result + (crashMsg != null ? crashMsg.hashCode() : 0);
        // Folds the long into an int by XOR-ing its high and low halves. For example, crashThread
        // 1 gives 1 ^ 0 = 1, and 1L << 32 gives 0 ^ 1 = 1.
        result = 31 * result + (int) (crashThread ^ (crashThread >>> 32));
        result = 31 * result + (crashThreadName != null ? crashThreadName.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }

    /**
     * A null key is ignored, and a null value is stored as null because trimValue returns null for
     * it. Putting an existing key replaces its value.
     */
    public void addCustomData(String key, String value) {
        if (key == null) {
            return;
        }

        if (customData == null) {
            customData = new HashMap<String, String>(defaultCapacity);
        }

        // For example, key "log" with a 60,000,000-char value stores the first 52,428,800 chars.
        // It also adds "log_size_before_trim" = "60000000" through a nested call, whose short
        // value is never trimmed, so the recursion ends there.
        value = trimValue(key, value);
        customData.put(key, value);
    }

    /**
     * Each entry goes through the single-key overload, so every value is trimmed and null keys are
     * skipped. A null or empty map leaves customData unchanged.
     */
    public void addCustomData(Map<String, String> customData) {
        if (customData == null || customData.isEmpty()) {
            return;
        }

        if (this.customData == null) {
            this.customData = new HashMap<String, String>(defaultCapacity);
        }

        for (Map.Entry<String, String> entry : customData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            addCustomData(key, value);
        }
    }

    /**
     * 对于大于50M的数据只保留前面50M，并记录截取前的长度
     */
    private String trimValue(String key, String value) {
        if (value == null) {
            return null;
        }

        // The limit is 1024 * 1024 * 50 = 52,428,800 and counts chars, not bytes. A value of
        // exactly that length is kept whole.
        if (value.length() > 1024 * 1024 * 50) {
            if (LogUtils.isDebugging()) {
                LogUtils.debug("crashcollector_CrashInfo", "info size is too large:" + value.length());
            }
            // Modifies customData even when called from toJSONObject. Serializing an oversized
            // object therefore also changes its custom data.
            addCustomData(key + "_size_before_trim", String.valueOf(value.length()));
            value = value.substring(0, 1024 * 1024 * 50);
        }
        return value;

    }

    /**
     * 获取crash的类型
     *
     * @param type crash类型
     * @return 类型名
     */
    public static String getCrashType(int type) {
        // Any code not listed, including JAVA_CRASH itself, falls to the default; for example, 9
        // gives "JAVA_CRASH".
        switch (type) {
            case NAVITE_CRASH:
                return "NAVITE_CRASH";
            case ANR_CRASH:
                return "ANR_CRASH";
            case ERROR:
                return "ERROR";
            case CATCH_EXCEPTION:
                return "CATCH_EXCEPTION";
            default:
                return "JAVA_CRASH";
        }
    }
}
