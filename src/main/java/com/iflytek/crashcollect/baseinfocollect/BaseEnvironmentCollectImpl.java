/*
 * Gathers device, app, process and runtime details and writes them into a CrashInfo when a crash
 * is reported. The constructor records device uptime and, when given a handler, schedules a device
 * snapshot five seconds later; without one, the snapshot is built on the first crash that needs
 * it. fillBasicCrashInfo is the entry point: it timestamps the crash, lets a user CrashCallback
 * supply foreground state, app type, plugin and custom data, then runs the fill steps in a fixed
 * order. Heavier steps such as logcat, the custom log and a full thread dump run only when enough
 * heap headroom remains.
 */
package com.iflytek.crashcollect.baseinfocollect;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.common.date.DateUtils2;
import com.iflytek.common.util.display.CpuUtils;
import com.iflytek.common.util.display.DeviceUtils;
import com.iflytek.common.display.DisplayUtils2;
import com.iflytek.common.display.DynamicInfoUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.display.ProcessUtils;
import com.iflytek.common.util.display.RamUtils;
import com.iflytek.common.display.StorageUtil;
import com.iflytek.common.display.ThreadInfo;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.XLog;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.base.CrashExtraInfo;
import com.iflytek.crashcollect.base.ProcessMemory;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.collectcontrol.ForegroundStateHolder;
import com.iflytek.crashcollect.entity.CrashSnapshot;
import com.iflytek.crashcollect.entity.PluginInfo;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.userstrategy.UserStrategyInfo;
import com.iflytek.crashcollect.utils.CrashUtils;
import com.iflytek.crashcollect.utils.LogcatUtils;
import com.iflytek.crashcollect.utils.MemoryUtils;
import com.iflytek.crashcollect.utils.StorageUtils;
import com.iflytek.crashcollect.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BaseEnvironmentCollectImpl implements BaseEnvironmentCollect
{
    private String appVersion;
    private String packageName;
    /**
     * Device uptime in seconds at construction time, copied into every snapshot as
     * secondsSinceBoot.
     */
    private volatile long startElapsedSeconds;
    /**
     * Written both by the delayed handler task and by lazy creation at crash time, hence volatile;
     * null until one of them runs.
     */
    volatile DeviceInfo cachedDeviceInfo;
    private Context context;
    /**
     * Set by setProcessName or by the delayed task; fillProcessName falls back to a live lookup
     * while it is empty.
     */
    volatile String processName;

    public BaseEnvironmentCollectImpl(Context context, Handler thirdHandler)
    {
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("crashcollector_BaseEnvironment", "BaseEnvironmentCollectImpl init");
        }

        this.context = context;
        initDeviceInfo(context, thirdHandler);

        packageName = context.getPackageName();
        appVersion = ProcessUtils.getAppVersion(context);
    }

    @Override
    public void setProcessName(String processName)
    {
        // Empty names are ignored so an earlier value is kept, though the delayed device-info task
        // can still overwrite it later.
        if (TextUtils.isEmpty(processName))
        {
            return;
        }

        this.processName = processName;
    }

    private void initDeviceInfo(final Context context, Handler thirdHandler)
    {
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("crashcollector_BaseEnvironment", "initDeviceInfo");
        }

        startElapsedSeconds = SystemClock.elapsedRealtime() / 1000;
        // With no handler no background snapshot is scheduled, and fillDeviceInfo or fillHeapInfo
        // builds it at crash time instead.
        if (thirdHandler == null)
        {
            return;
        }

        // Runs 5000 ms later on thirdHandler; a crash before then builds the snapshot itself.
        thirdHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                processName = ProcessUtils.getProcessName(context);
                cachedDeviceInfo = collectDeviceInfo();
                if (LogUtils.isEnabled())
                {
                    LogUtils.debug("crashcollector_BaseEnvironment", "generateDeviceInfo success!\n" + cachedDeviceInfo.toJson());
                }
            }
        }, 5 * 1000);
    }

    final DeviceInfo collectDeviceInfo()
    {
        //不采集imei与mac地址信息
        String deviceImei = "";
        String deviceMac = "";
        int deviceApiLevel = Build.VERSION.SDK_INT;
        // Converts megabytes to bytes, e.g. 4096 MB becomes 4294967296.
        long deviceMemoryTotal = 1024L * 1024 * RamUtils.getTotalMemoryMb();
        String deviceName = DisplayUtils2.getDeviceName();
        boolean deviceRooted = DeviceUtils.isRooted();
        String deviceSystemVersion = DisplayUtils2.getSystemVersion();
        long inneralSpaceTotal = 0;
        long sdcardSpaceTotal = 0;

        CrashCallback callback = UserStrategy.getCrashCallback();

        //隐私合规，存储空间信息需用户同意后才获取
        if (callback != null && callback.isPrivacyAgree())
        {
            sdcardSpaceTotal = StorageUtil.getSdcardTotalSpace();
            inneralSpaceTotal = StorageUtil.getInnerTotalSpace();
        }

        DeviceInfo deviceInfo = new DeviceInfo(deviceImei, deviceMac, deviceApiLevel, deviceMemoryTotal
                , deviceName, deviceRooted, deviceSystemVersion, inneralSpaceTotal, sdcardSpaceTotal);

        // Uptime measured when this collector was constructed, not when the crash happened.
        deviceInfo.secondsSinceBoot = startElapsedSeconds;
        deviceInfo.cpuabi = CpuUtils.getAbi();
        // ROM name and version are joined with no separator; fillDeviceInfo falls back to the name
        // alone if this ends up empty.
        deviceInfo.rom = DisplayUtils2.getRom() + DisplayUtils2.getRomVersion();
        deviceInfo.heapGrowthLimit = MemoryUtils.getMemoryClassLabel(context);
        deviceInfo.heapSize = MemoryUtils.getLargeMemoryClassLabel(context);
        deviceInfo.maxCpuFreq = CpuUtils.getMaxCpuFreq();
        deviceInfo.sdcardType = StorageUtils.getStorageType();

        return deviceInfo;
    }

    private void fillDeviceInfo(CrashInfo crashInfo)
    {
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("crashcollector_BaseEnvironment", "fillDeviceInfo");
        }

        // Lazily builds the snapshot if the delayed task has not run yet, e.g. a crash within five
        // seconds of construction or when no handler was given.
        if (cachedDeviceInfo == null)
        {
            cachedDeviceInfo = collectDeviceInfo();
        }

        crashInfo.deviceApiLevel = cachedDeviceInfo.deviceApiLevel;
        crashInfo.deviceImei = cachedDeviceInfo.deviceImei;
        crashInfo.deviceMac = cachedDeviceInfo.deviceMac;
        crashInfo.deviceMemoryTotal = cachedDeviceInfo.deviceMemoryTotal;
        crashInfo.deviceName = cachedDeviceInfo.deviceName;
        crashInfo.deviceRooted = cachedDeviceInfo.deviceRooted;
        crashInfo.deviceSystemVersion = cachedDeviceInfo.deviceSystemVersion;
        crashInfo.inneralSpaceTotal = cachedDeviceInfo.inneralSpaceTotal;
        crashInfo.sdcardSpaceTotal = cachedDeviceInfo.sdcardSpaceTotal;
        // Unlike the cached fields, the APN is queried again at every crash.
        crashInfo.apn = NetworkUtils.getApn(context, true);
        crashInfo.sdcardType = cachedDeviceInfo.sdcardType;
        crashInfo.maxCpuFreq = cachedDeviceInfo.maxCpuFreq;

        if (!TextUtils.isEmpty(cachedDeviceInfo.cpuabi))
        {
            crashInfo.addCustomData("cpuabi", cachedDeviceInfo.cpuabi);
        }

        // The fallback is written back into the shared snapshot, so later crashes reuse it.
        if (TextUtils.isEmpty(cachedDeviceInfo.rom))
        {
            cachedDeviceInfo.rom = DisplayUtils2.getRom();
        }
        if (!TextUtils.isEmpty(cachedDeviceInfo.rom))
        {
            crashInfo.addCustomData("rom", cachedDeviceInfo.rom);
        }

        crashInfo.addCustomData("secondsSinceBoot", String.valueOf(cachedDeviceInfo.secondsSinceBoot));
    }

    @Override
    public void fillBasicCrashInfo(CrashInfo crashInfo)
    {
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("crashcollector_BaseEnvironment", "fillBasicCrashInfo");
        }

        if (crashInfo == null)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.debug("crashcollector_BaseEnvironment", "crashInfo is null!");
            }

            return;
        }

        crashInfo.crashTimeStamp = System.currentTimeMillis();
        crashInfo.crashTime = formatTime(crashInfo.crashTimeStamp);
        // E.g. a strategy start of 1,000,000 ms and a crash at 1,007,000 ms give 7000, under the
        // 10 s limit, so isStartupCrash is set.
        crashInfo.millisSinceStart = crashInfo.crashTimeStamp - UserStrategy.getUserStrategyInfo().startTimeMs;

        //启动10秒内的崩溃视为与启动相关
        if (crashInfo.millisSinceStart < 1000 * 10)
        {
            crashInfo.isStartupCrash = true;
        }

        // Defaults used when no callback is set or it throws; the callback may override foreground
        // state, app type and plugin, which later fill steps depend on.
        String appType = "app";
        PluginInfo plugin = null;
        boolean isForeground = ForegroundStateHolder.isForeground();

        //若设置了回调，由回调补充额外信息；回调出错时将异常记入自定义数据
        try
        {
            CrashCallback callback = UserStrategy.getCrashCallback();
            if (callback != null)
            {
                CrashExtraInfo crashExtraInfo = new CrashExtraInfo(isForeground);
                CrashSnapshot crashSnapshot = new CrashSnapshot(crashInfo);

                callback.fillExtraInfo(crashSnapshot, crashExtraInfo);

                isForeground = crashExtraInfo.isForeground();
                appType = crashExtraInfo.getAppType();
                // Plugin info is only taken for the "extension" type; any other type leaves plugin
                // null.
                if ("extension".equals(appType))
                {
                    plugin = crashExtraInfo.getPluginInfo();
                }

                Map<String, String> customData = crashExtraInfo.getCustomData();
                if (customData != null && !customData.isEmpty())
                {
                    crashInfo.addCustomData(customData);
                }
            }
        }
        catch (Throwable t)
        {
            // Callback failures never stop the fill: the message becomes part of a custom-data key
            // and the stack trace its value, so different messages produce separate entries.
            String errorKey = "CrashInfoFiller:" + t.getMessage();
            String errorValue = Arrays.toString(t.getStackTrace());
            crashInfo.addCustomData(errorKey, errorValue);

            if (LogUtils.isEnabled())
            {
                LogUtils.error("crashcollector_BaseEnvironment", t.getMessage(), t);
            }
        }

        // Order matters: fillPackageInfo sets package name and version before fillAppInfo may
        // replace them with strategy values, and fillProcessName and fillAppType use the callback
        // results gathered above.
        fillDeviceInfo(crashInfo);
        fillForeground(crashInfo, isForeground);
        fillPackageInfo(crashInfo);
        fillProcessName(crashInfo, appType, plugin);
        fillAppInfo(crashInfo);
        fillLogsAndSetups(crashInfo);
        fillAppType(crashInfo, appType, plugin);
        fillSpaceInfo(crashInfo);
        fillHeapInfo(crashInfo);
        fillThreadsInfo(crashInfo);
        fillCustomLog(crashInfo);
        fillProcessMemory(crashInfo);
        fillSystemLog(crashInfo);
    }

    private void fillSystemLog(CrashInfo crashInfo)
    {
        // Logcat is read only when availableHeap exceeds 1 MB; below that, or when the result is
        // empty, systemLogCat is left as it was.
        if (availableHeap() > 1024L * 1024)
        {
            String logcat = LogcatUtils.getSystemLogcat(20000, null);
            if (!TextUtils.isEmpty(logcat))
            {
                crashInfo.systemLogCat = logcat;
            }
        }
    }

    private void fillForeground(CrashInfo crashInfo, boolean isForeground)
    {
        crashInfo.isForeground = isForeground;
        if (isForeground)
        {
            // The activity name always comes from ForegroundStateHolder, even when the callback
            // changed the foreground flag.
            crashInfo.addCustomData("topActivityWhenCrash", ForegroundStateHolder.getForegroundActivityName());
        }
    }

    private void fillLogsAndSetups(CrashInfo crashInfo)
    {
        crashInfo.opLogs = buildOpLogs(crashInfo);
        crashInfo.crashSetups = buildCrashSetups(crashInfo);
    }

    private void fillPackageInfo(CrashInfo crashInfo)
    {
        crashInfo.packagename = packageName;
        crashInfo.sdkVersion = "1.1.1197";
        crashInfo.appVersion = appVersion;
    }

    private void fillProcessName(CrashInfo crashInfo, String appType, PluginInfo plugin)
    {
        UserStrategyInfo info = UserStrategy.getUserStrategyInfo();

        // Priority: the plugin process for extensions, then the strategy's process name, then the
        // cached field, and finally a live lookup when the field is empty; the local shadows the
        // field.
        String defaultProcess = TextUtils.isEmpty(processName) ? ProcessUtils.getProcessName(context) : processName;
        String processName = defaultProcess;
        if (info != null)
        {
            if ("extension".equals(appType))
            {
                if (plugin != null && !TextUtils.isEmpty(plugin.pluginProcess))
                {
                    processName = plugin.pluginProcess;
                }
            } else if (!TextUtils.isEmpty(info.processName))
            {
                processName = info.processName;
            }
        }

        // The chosen process name prefixes the thread name, e.g. "com.app:push#main"; a null
        // thread name turns into "#null".
        crashInfo.crashThreadName = processName + "#" + crashInfo.crashThreadName;
    }

    private void fillAppInfo(CrashInfo crashInfo)
    {
        UserStrategyInfo userStrategyInfo = UserStrategy.getUserStrategyInfo();
        if (userStrategyInfo != null)
        {
            crashInfo.appId = userStrategyInfo.appId;
            crashInfo.channel = userStrategyInfo.channelId;

            Map<String, String> datas = userStrategyInfo.getUserDatas();
            if (datas != null && !datas.isEmpty())
            {
                crashInfo.addCustomData(datas);
            }

            if (!TextUtils.isEmpty(userStrategyInfo.appVersion))
            {
                crashInfo.appVersion = userStrategyInfo.appVersion;
            }

            if (!TextUtils.isEmpty(userStrategyInfo.appPackageName))
            {
                crashInfo.packagename = userStrategyInfo.appPackageName;
            }

            if (!TextUtils.isEmpty(userStrategyInfo.usedApp))
            {
                crashInfo.usedApp = userStrategyInfo.usedApp;
            }
        }
    }

    private void fillAppType(CrashInfo crashInfo, String appType, PluginInfo plugin)
    {
        // Only "extension" and "extFrame" set apptype; "app" or any other value leaves whatever
        // crashInfo already holds.
        if ("extension".equals(appType))
        {
            crashInfo.apptype = "extension";
            // Plugin package and version are copied only when the callback supplied a plugin.
            if (plugin != null)
            {
                crashInfo.plgpkg = plugin.pluginPackage;
                crashInfo.plgver = plugin.pluginVersion;
            }
        } else if ("extFrame".equals(appType))
        {
            crashInfo.apptype = "extFrame";
        }
    }

    private void fillCustomLog(CrashInfo crashInfo)
    {
        // Same 1 MB headroom rule as fillSystemLog before copying XLog's current buffer.
        if (availableHeap() > 1024L * 1024)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.debug("crashcollector_BaseEnvironment", "fill crashInfo.customLog");
            }

            crashInfo.customLog = XLog.getCurrentCustomLog();
        }
    }

    private void fillThreadsInfo(CrashInfo crashInfo)
    {
        // Skipped when the crash source already filled thread data.
        if (crashInfo.threadsInfos == null)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.debug("crashcollector_BaseEnvironment", "fill crashInfo.threadsInfos_name");
            }

            // With more than 5 MB of headroom the full thread info is collected; otherwise
            // collectThreads records only each thread's id and name.
            if (availableHeap() > 1024L * 1024 * 5)
            {
                crashInfo.threadsInfos = DynamicInfoUtils.getCurrentThreadsInfo();
            } else
            {
                crashInfo.threadsInfos = collectThreads();
            }
        }
    }

    private void fillSpaceInfo(CrashInfo crashInfo)
    {
        CrashCallback callback = UserStrategy.getCrashCallback();
        // Available storage is also gated on privacy consent; without it both fields keep their
        // previous values.
        if (callback != null && callback.isPrivacyAgree())
        {
            crashInfo.inneralSpaceAvailable = StorageUtil.getInnerAvailableSpace();
            crashInfo.sdcardSpaceAvailable = StorageUtil.getSdcardAvailableSpace();
        }

        // Megabytes converted to bytes, e.g. 512 becomes 536870912.
        crashInfo.memoryAvailable = RamUtils.getAvailableMemoryMb(context) * 1024L * 1024;
    }

    private void fillHeapInfo(CrashInfo crashInfo)
    {
        //若是OOM,记录Heap大小
        if (!TextUtils.isEmpty(crashInfo.crashStack)
                && crashInfo.crashStack.contains("OutOfMemoryError"))
        {
            if (cachedDeviceInfo == null)
            {
                cachedDeviceInfo = collectDeviceInfo();
            }

            // Builds up to two lines, e.g. "dalvik.vm.heapgrowthlimit=A\ndalvik.vm.heapsize=B"; if
            // only the growth limit is known the text ends with a newline, and nothing is stored
            // when both labels are empty.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(cachedDeviceInfo.heapGrowthLimit))
            {
                sb.append("dalvik.vm.heapgrowthlimit").append("=").append
                        (cachedDeviceInfo.heapGrowthLimit).append("\n");
            }

            if (!TextUtils.isEmpty(cachedDeviceInfo.heapSize))
            {
                sb.append("dalvik.vm.heapsize").append("=").append
                        (cachedDeviceInfo.heapSize);
            }

            if (sb.length() != 0)
            {
                crashInfo.addCustomData("heapinfo", sb.toString());
                if (LogUtils.isEnabled())
                {
                    LogUtils.debug("crashcollector_BaseEnvironment", "put heap info!");
                }
            }
        }
    }

    private String buildOpLogs(CrashInfo crashInfo)
    {
        if (crashInfo == null)
        {
            return null;
        }

        // UserStrategy picks op logs by the crash stack; each entry is followed by "!@#", so
        // ["a","b"] becomes "a!@#b!@#", and no entries give "" rather than null.
        List<String> opLogs = UserStrategy.getOpLogByLog(crashInfo.crashStack);
        String info = "";
        if (opLogs != null && !opLogs.isEmpty())
        {
            StringBuilder opLogSb = new StringBuilder();
            for (String opLog : opLogs)
            {
                opLogSb.append(opLog).append("!@#");
            }

            info = opLogSb.toString();
        }

        return info;
    }

    private String buildCrashSetups(CrashInfo crashInfo)
    {
        if (crashInfo == null)
        {
            return null;
        }

        // Same encoding for setup pairs: {k=v} becomes "k:v!@#", in the map's iteration order.
        Map<String, String> argsMap = UserStrategy.getCrashSetupByLog(crashInfo.crashStack);
        String info = "";
        if (argsMap != null && !argsMap.isEmpty())
        {
            StringBuilder argsSb = new StringBuilder();
            for (Map.Entry<String, String> arg : argsMap.entrySet())
            {
                argsSb.append(arg.getKey()).append(":").append(arg.getValue()).append("!@#");
            }

            info = argsSb.toString();
        }
        return info;
    }

    private static String formatTime(long timeStampMs)
    {
        // A zero timestamp is treated as missing and replaced by the current time.
        timeStampMs = timeStampMs == 0 ? System.currentTimeMillis() : timeStampMs;
        return DateUtils2.formatDateTimeMillis(timeStampMs);
    }

    private void fillProcessMemory(CrashInfo crashInfo)
    {
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("crashcollector_BaseEnvironment", "fillProcessMemoryUseInfo");
        }

        // Per-process memory is sampled only for Java crashes.
        if (crashInfo.type == CrashInfo.JAVA_CRASH)
        {
            List<ProcessMemory> processMemories = CrashUtils.sampleProcessMemory(context);

            if (processMemories != null && processMemories.size() > 0)
            {
                StringBuilder sb = new StringBuilder();
                for (ProcessMemory processMemory : processMemories)
                {
                    // totalPss is divided by 1024 and rounded to two places, e.g. 153600 gives 150
                    // followed by "M".
                    sb.append("process=").append(processMemory.processName)
                            .append(", memory=")
                            .append(CrashUtils.roundDouble((processMemory.totalPss / 1024D), 2))
                            .append("M").append("\n");
                }
                // The list is non-empty here, so there is always a trailing newline to drop.
                sb.deleteCharAt(sb.length() - 1);
                String key = "appmemory";
                String value = sb.toString();
                crashInfo.addCustomData(key, value);
            }
        }
    }

    private List<ThreadInfo> collectThreads()
    {
        List<ThreadInfo> infos = new ArrayList<ThreadInfo>();
        //获取根线程组
        ThreadGroup rootGroup = ThreadUtils.getRootThreadGroup();
        //获取线程数目
        int activeThreadCount = rootGroup.activeCount();
        // Sized at 1.5 times the active count because threads may start between the two calls;
        // enumerate fills at most the array length, e.g. 20 active threads give room for 30.
        Thread[] threads = new Thread[activeThreadCount + activeThreadCount / 2];
        int retNumber = rootGroup.enumerate(threads);
        for (int i = 0; i < retNumber; i++)
        {
            ThreadInfo info = new ThreadInfo(threads[i].getId(), threads[i].getName(), null);
            infos.add(info);
        }

        return infos;
    }

    private long availableHeap()
    {
        // Heap still obtainable: the unclaimed reserve (max minus total) plus free space inside
        // the current heap, e.g. 256 MB max, 100 MB total and 20 MB free give 176 MB.
        return Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
    }
}
