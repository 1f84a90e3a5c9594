/*
 * Helpers that classify crash records by their type code, build a hashed bug id and sample the
 * memory of the app's own processes. sampleProcessMemory calls getProcessesByUid with the caller's
 * uid and passes the resulting pids to ActivityManager in the same order. It then pairs each
 * returned MemoryInfo with its process by index. roundDouble is a standalone rounding helper.
 */
package com.iflytek.crashcollect.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.iflytek.common.util.hash.HashUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.base.ProcessInfo;
import com.iflytek.crashcollect.base.ProcessMemory;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashUtils {

    /**
     * 是否是Native异常崩溃
     */
    public static boolean isNativeCrash(CrashInfo crashInfo) {
        return crashInfo.type == CrashInfo.NAVITE_CRASH;
    }

    /**
     * 是否是Java异常崩溃
     */
    public static boolean isJavaCrash(CrashInfo crashInfo) {
        return crashInfo.type == CrashInfo.ANR_CRASH;
    }


    public static boolean containsIflytekPackage(String fistWord) {
        // This is a plain substring test, so the text may appear anywhere and not just as a
        // prefix; null gives false.
        return fistWord != null && fistWord.contains("com.iflytek");
    }

    public static boolean isOtherCrash(CrashInfo crashInfo) {
        return crashInfo.type == CrashInfo.JAVA_CRASH || crashInfo.type== CrashInfo.CATCH_EXCEPTION || crashInfo.type==CrashInfo.ERROR;
    }

    public static String buildBugId(CrashInfo crashInfo, String[] parts) {
        // parts needs at least two elements and is used in reverse order: appId "ABC" with parts
        // {"a","b"} gives "abc_android_" + type + "_b_a" before hashing. A null appId throws.
        String tempBugId = crashInfo.appId.toLowerCase() + "_android_" + crashInfo.type + "_" + parts[1] + "_"
                + parts[0];
        String bugid = HashUtils.hash(tempBugId);
        if (LogUtils.isEnabled())
            LogUtils.debug("crashcollector_CrashUtils", "originBugId:" + tempBugId + "--->===============" + bugid);
        return bugid;
    }

    public static List<ProcessInfo> getProcessesByUid(Context context, int uid) {
        try {
            List<ProcessInfo> pro = new ArrayList<ProcessInfo>();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Any failure, including a null list from getRunningAppProcesses, is caught below and
            // yields an immutable empty list.
            List<ActivityManager.RunningAppProcessInfo> pros = am.getRunningAppProcesses();
            for (int i = 0; i < pros.size(); i++) {
                ActivityManager.RunningAppProcessInfo info = pros.get(i);
                if (info.uid == uid) {
                    ProcessInfo crashProcessInfo = new ProcessInfo();
                    crashProcessInfo.pid = info.pid;
                    crashProcessInfo.uid = uid;
                    crashProcessInfo.processName = info.processName;
                    pro.add(crashProcessInfo);
                }
            }
            return pro;

        } catch (Throwable e) {
            if (LogUtils.isEnabled())
                LogUtils.error("crashcollector_CrashUtils", "getProcessByUid error", e);
        }
        return Collections.emptyList();
    }

    public static List<ProcessMemory> sampleProcessMemory(Context context) {
        try {
            int uid = android.os.Process.myUid();
            List<ProcessInfo> pro = getProcessesByUid(context, uid);
            // Returns null, not an empty list, when no process matches or sampling fails, so
            // callers must check for null.
            if (pro == null || pro.isEmpty())
                return null;

            int pids[] = new int[pro.size()];
            for (int i = 0; i < pro.size(); i++) {
                pids[i] = pro.get(i).pid;
            }

            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // getProcessMemoryInfo returns one entry per pid in request order, and the index
            // pairing below relies on this.
            android.os.Debug.MemoryInfo[] memoryInfos = activityManager
                    .getProcessMemoryInfo(pids);
            if (memoryInfos == null || memoryInfos.length == 0)
                return null;

            List<ProcessMemory> processMemorys = new ArrayList<ProcessMemory>();
            // If fewer entries come back than processes, the index overflow is caught and the
            // whole result becomes null.
            for (int i = 0; i < pro.size(); i++) {
                int totalPss = memoryInfos[i].getTotalPss(); // Unit KB
                ProcessMemory m = new ProcessMemory();
                m.totalPss = totalPss;
                m.pid = pro.get(i).pid;
                m.processName = pro.get(i).processName;
                processMemorys.add(m);

            }
            return processMemorys;
        } catch (Throwable e) {
            if (LogUtils.isEnabled())
                LogUtils.error("crashcollector_CrashUtils",
                        "sampleMemory error while memory sampling: " + e.getMessage(), e);
        }
        return null;
    }

    public static double roundDouble(double value, int scale) {
        // new BigDecimal(double) keeps the exact binary value, so HALF_UP acts on it:
        // roundDouble(1.25, 1) gives 1.3, but 2.675 at scale 2 gives 2.67 because its binary value
        // lies just below 2.675. NaN or infinity throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal result = bigDecimal.setScale(scale, RoundingMode.HALF_UP);
        return result.doubleValue();
    }
}
