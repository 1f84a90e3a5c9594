/*
 * Handles an out-of-memory crash. It first counts the crash, trims the dump directory and runs a
 * chain of checks. If the checks pass, it writes a heap dump into the directory returned by
 * MimosaConfig.getSkDir and hands the file path to MimosaReceiver. Otherwise it delegates to
 * OomCrashProcessor. The checks, in order, are: dumps enabled, crashes not too frequent, enough
 * disk space and traffic allowance, the device heap class above the configured limit, and, in mode
 * 2 only, device strength or the speed of the last dump. terminateProcess is called on every exit
 * path.
 */
package com.iflytek.crashcollect.mimosa;

import android.content.Context;
import android.os.Debug;

import com.iflytek.common.base.format.FormatUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.processor.AbsCrashProcessor;
import com.iflytek.crashcollect.processor.OomCrashProcessor;
import com.iflytek.crashcollect.utils.HprofFileUtil;
import com.iflytek.crashcollect.utils.MemoryUtils;
import com.iflytek.crashcollect.process.ProcessUtil;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

import java.io.File;

/**
 * OOM崩溃时按条件生成Mimosa(堆转储)文件，不满足条件时交给旧版OOM处理器
 */
public class MimosaProcessor extends AbsCrashProcessor{
    /**
     * Set at the start of handleCrash and read by all the checks, so none of them may run before
     * it.
     */
    private MimosaConfig mimosaConfig;

    @Override
    public void handleCrash(Context context, CrashInfo crashInfo) {
        // Missing input skips all collection, but the process is still terminated.
        if(context == null || crashInfo == null){
            terminateProcess();
            return;
        }

        try {
            mimosaConfig = MimosaConfig.getInstance(context);

            // Read before handleShrink adds this crash, so the frequency check compares the count
            // of earlier crashes against the limit.
            int oomCount = mimosaConfig.getMimosaCount();
            //统计内存超出次数,本进程统计或交给主进程统计
            handleShrink(context);

            //获取SK目录数据
            File skDir = MimosaConfig.getSkDir(context);
            //删除多余的Mimosa文件
            trimDumpDir(skDir);
            // A missing directory, or a failed check, sends the crash to the old processor.
            boolean canDumpFile = skDir != null && skDir.exists() && canDump(context, crashInfo, oomCount);
            if(canDumpFile) {
                File hprofFile = null;
                // A crash time stamp of 0 means none was recorded, so the current time names the
                // dump.
                long currentTimeMillis = crashInfo.crashTimeStamp == 0 ? System.currentTimeMillis() : crashInfo.crashTimeStamp;
                hprofFile = dumpHprof(context, skDir, currentTimeMillis);
                if(hprofFile != null && hprofFile.exists()) {
                    //同时需要存到Mimosa文件管理里
                    MimosaReceiver.sendMimosaAction(context,hprofFile.getAbsolutePath());
                }

            }else{
                //启动老版oom收集
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.debug("crashcollector_MimosaProcessor", "old oom crash processor.");
                }

                // The old processor also handles the case where dumping was allowed but produced
                // no file? No: it runs only when canDumpFile is false; a failed dump just sends
                // nothing.
                new OomCrashProcessor().handleCrash(context, crashInfo);
            }
        } catch (Throwable e) {
            // Errors are swallowed so that terminateProcess below still runs. Only when logging
            // itself throws is the process ended here and the error rethrown.
            try {
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.verbose("crashcollector_MimosaProcessor", e.getMessage(), e);
                }
            } catch (Throwable th) {
                terminateProcess();
                throw th;
            }
        }

        terminateProcess();
    }

    /**
     * Each check can only veto. Reaching the mode test means every general limit has passed, and
     * any mode other than 2 then allows the dump.
     */
    private boolean canDump(Context context, CrashInfo crashInfo, int oomCount) {
        if (context == null || crashInfo == null|| mimosaConfig == null) {
            return false;
        }

        if (!isShrinkEnabled(mimosaConfig)) {
            return false;
        }

        if (isOomTooFrequent(crashInfo, oomCount)) {
            return false;
        }

        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_MimosaProcessor", "mimosa mode:" + UserStrategy.getMimosaMode() + " ,heapSize: " +
                    MemoryUtils.getMemoryClass(context) + " ,heapSizeLimit: " + mimosaConfig.getPhoneHeapLimitMb());
        }

        if (isMemoryOverLimit(context)) {
            return false;
        }

        if (UserStrategy.getMimosaMode() != 2) {//如果不是最保守模式,放开限制
            return true;
        }

        //1、如果是保守配置，满足如下条件之一的不创建Mimosa
        //1.1  设备配置
        //1.2上次Mimosa的速度阈值
        return isMimosaWorthwhile(crashInfo);
    }

    /**
     * The dump is first written to "<timestamp>.d.st" and then renamed to its final name. If the
     * rename fails or an error is thrown, null is returned and the finally block removes any
     * leftover temporary file.
     */
    private File dumpHprof(Context context, File skDir, long timestamp) {
        if (context == null) {
            return null;
        }

        if (skDir == null || !skDir.exists()) {
            return null;
        }
        File hprofFile = null;
        StringBuilder sb = new StringBuilder();
        long startTime = System.currentTimeMillis();
        boolean renameResult = false;
        sb.append(timestamp).append(".d").append(".st");
        File baseFile = new File(skDir, sb.toString());
        try {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_MimosaProcessor", "start mimosa-->"+baseFile.getAbsolutePath());
            }
            Debug.dumpHprofData(baseFile.getAbsolutePath());
            long timeDiff = System.currentTimeMillis() - startTime;
            sb.setLength(0);
            // The final name is timestamp_process_size_ms.d, with the size in KiB from length >>
            // 10. For example, a 2,048,000-byte dump gives 2000 before formatting. A process name
            // that is not found is appended as "null".
            sb.append(timestamp).append("_").append(ProcessUtil.getProcessNameByPid(android.os.Process.myPid(), context)).append("_")
                    .append(FormatUtils.format(baseFile.length() >> 10)).append("_").append(timeDiff).append(".d");
            hprofFile = new File(skDir, sb.toString());
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_MimosaProcessor", "end mimosa-->" + " cost: " + timeDiff + "," + hprofFile.getAbsolutePath());
            }
            renameResult = baseFile.renameTo(hprofFile);
            if (renameResult) {
                if (baseFile.exists()) {
                    try {
                        baseFile.delete();
                    } catch (Throwable th) {
                        if (LogUtils.isDebugEnabled()) {
                            LogUtils.verbose("crashcollector_MimosaProcessor", th.getMessage(), th);
                        }
                    }
                }
                return hprofFile;
            } else if (!baseFile.exists()) {
                // Rename failed and no temporary file is left, so there is nothing to clean up.
                return null;
            } else {
                try {
                    baseFile.delete();
                    return null;
                } catch (Throwable th2) {
                    if (LogUtils.isDebugEnabled()) {
                        LogUtils.verbose("crashcollector_MimosaProcessor", th2.getMessage(), th2);
                    }
                    return null;
                }
            }
        } catch (Throwable e) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.verbose("crashcollector_MimosaProcessor", e.getMessage(), e);
            }
        } finally {

            if (baseFile.exists()) {
                try {
                    baseFile.delete();
                } catch (Throwable th2) {
                    if (LogUtils.isDebugEnabled()) {
                        LogUtils.verbose("crashcollector_MimosaProcessor", th2.getMessage(), th2);
                    }
                }
            }

        }
        return null;
    }

    /**
     * Five seconds: the longest predicted dump time that still counts as short.
     */
    private static final long MIMOSA_LIMIT_TIME_MS = 5 * 1000L;
    /**
     * Divides the heap bytes by the last recorded speed and compares the result in milliseconds.
     * For example, 200,000,000 / 50,000 = 4000, which is under 5000, so it returns true. No
     * recorded speed (0 or less) gives false.
     */
    private boolean isHeapNearLimit() {//根据上次Mimosa速度预估本次Mimosa耗时是否较短
        long lastMimosaSpeed = mimosaConfig.getLastMimosaSpeed();
        if (lastMimosaSpeed <= 0) {
            return false;
        }
        long totalMemory = Runtime.getRuntime().totalMemory();
        if (totalMemory / lastMimosaSpeed < MIMOSA_LIMIT_TIME_MS) {
            return true;
        }
        return false;
    }

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private static final long LIMIT_DIR_SIZE = 50 * 1024 * 1024L;//50M
    private static final long LIMIT_DIR_COUNT = 10L;

    /**
     * The trim runs when the directory is over 50 MiB or holds 10 or more files.
     */
    private void trimDumpDir(File skDir) {
        if (HprofFileUtil.getDirSize(skDir) > LIMIT_DIR_SIZE || HprofFileUtil.getFileCount(skDir) >= LIMIT_DIR_COUNT) {
            HprofFileUtil.trimDir(skDir, 0, 0);
        }
    }

    /**
     * The crash is counted either in this process's config or by notifying the main process. The
     * rest of handleCrash uses the count read before this call either way.
     */
    private void handleShrink(Context context) {
        if (context != null && mimosaConfig != null) {
            if (UserStrategy.isEnableShrinkHawProcess()) {
                mimosaConfig.setMimosaCount(mimosaConfig.getMimosaCount()+1);
            } else {//发给主进程统计，最后分发
                MimosaReceiver.sendOomAction(context);
            }
        }
    }

    /**
     * The limit is 1,600,000, compared directly with crashInfo.maxCpuFreq.
     */
    private static final long LIMIT_CPU_MHZ = 1600 * 1000L;//CPU配置限制，小于此值不创建Mimosa文件
    private static final long LIMIT_RAM_MB = 2 * 1024L;//内存配置限制，小于此值不创建Mimosa文件
    private static final long LIMIT_SDCARD_TYPE = 2;
    /**
     * 300 * 1024 * 1024 = 314,572,800 bytes.
     */
    private static final long LIMIT_SPACE_AVAILABLE_SIZE = 300 * 1024 * 1024L;

    /**
     * With no earlier dump speed, the device must have at least 2048 MB of RAM, an sdcardType of
     * exactly 2, and a maxCpuFreq of at least the CPU limit. For example, 3,221,225,472 bytes /
     * 1,048,576 = 3072 MB passes the RAM test. Once a speed is known, the last dump must have
     * succeeded and the predicted time must be short.
     */
    private boolean isMimosaWorthwhile(CrashInfo crashInfo) {
        long lastMimosaSpeed = mimosaConfig.getLastMimosaSpeed();
        if (lastMimosaSpeed <= 0) {//第一次Mimosa
            long totalRam = crashInfo.deviceMemoryTotal / (1024 * 1024);
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_MimosaProcessor", "first mimosa. device config:" +
                        "   ,ram:" + totalRam + "   ,LIMIT_RAM_MB:" + LIMIT_RAM_MB +
                        "   ,sdcardType:" + crashInfo.sdcardType + "   ,maxCpuFreq:" + crashInfo.maxCpuFreq + "   ,LIMIT_CPU_MHZ:" + LIMIT_CPU_MHZ);
            }
            if (totalRam < LIMIT_RAM_MB) {
                return false;
            } else if (crashInfo.sdcardType != LIMIT_SDCARD_TYPE) {
                return false;
            } else if (crashInfo.maxCpuFreq < LIMIT_CPU_MHZ) {
                return false;
            }
            return true;
        }
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_MimosaProcessor", "last mimosa success:" + mimosaConfig.isLastMimosaOk() + " isForecastMimosaTimeShort:" + isHeapNearLimit()
                    + " MIMOSA_LIMIT_TIME_MS:" + MIMOSA_LIMIT_TIME_MS);
        }
        if (!mimosaConfig.isLastMimosaOk()) {//上次Mimosa失败了
            return false;
        } else if (!isHeapNearLimit()) {
            return false;
        }
        return true;
    }

    /**
     * A mimosa mode of 0 disables dumping even when the config enables it.
     */
    private boolean isShrinkEnabled(MimosaConfig mimosaConfig) {
        if (mimosaConfig != null && mimosaConfig.isMimosaEnable() && UserStrategy.getMimosaMode() != 0) {
            return true;
        }
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_MimosaProcessor", "is not enable mimosa and shrink haw!  \n shrink eanble: " +
                    (mimosaConfig == null ? false : mimosaConfig.isMimosaEnable())
                    + "\n mimosa mode:" + UserStrategy.getMimosaMode());
        }
        return false;
    }

    /**
     * Returns true (blocking the dump) when free internal space is 300 MiB or less, when the
     * earlier crash count has reached the limit, or when the traffic used is not below the traffic
     * limit.
     */
    private boolean isOomTooFrequent(CrashInfo crashInfo, int oomCount) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_MimosaProcessor", "OOM count:" + oomCount + "  oom limit:" + mimosaConfig.getMimosaLimitCount()
                    + "  spaceAvailable:" + crashInfo.inneralSpaceAvailable + "  space limit:" + LIMIT_SPACE_AVAILABLE_SIZE
                    + "  EnableShrinkHawProcess:" + UserStrategy.isEnableShrinkHawProcess()
                    + "  use traffic:" + mimosaConfig.getTrafficUseByte() + "  traffic limit:" + mimosaConfig.getTrafficLimitBytes());
        }
        if (mimosaConfig == null) {
            return true;
        } else if (crashInfo.inneralSpaceAvailable <= LIMIT_SPACE_AVAILABLE_SIZE) {
            return true;
        } else if (oomCount >= mimosaConfig.getMimosaLimitCount()) {
            return true;
        } else if (mimosaConfig.getTrafficUseByte() < mimosaConfig.getTrafficLimitBytes()) {
            return false;
        }

        return true;
    }

    /**
     * Returns false, allowing the dump, only when the device memory class is strictly above the
     * configured limit. For example, a class of 256 with a limit of 256 returns true and blocks
     * the dump.
     */
    private boolean isMemoryOverLimit(Context context) {
        if (context == null) {
            return true;
        }

        int limit = mimosaConfig.getPhoneHeapLimitMb();
        if (MemoryUtils.getMemoryClass(context) > limit) {
            return false;
        } else {
            return true;
        }
    }
}
