/*
 * Reports memory in megabytes: total RAM parsed from /proc/meminfo and available RAM from
 * ActivityManager.
 */
package com.iflytek.common.util.display;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;

public class RamUtils {

    /** /proc/meminfo 中的 MemTotal（MB），读不到时为 0 */
    public static long getTotalMemoryMb() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Strips every non-digit, so "MemTotal:  3913228 kB" gives 3913228 kB, and
                    // 3913228 / 1024 = 3821 MB after integer division.
                    String kb = line.replaceAll("\\D+", "");
                    return Long.parseLong(kb) / 1024;
                }
            }
        } catch (Exception ignored) {
            // 非 Linux 或无权限
        }
        return 0;
    }

    public static long getAvailableMemoryMb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is in bytes, so dividing by 1048576 truncates to whole megabytes.
        return info.availMem / (1024 * 1024);
    }
}
