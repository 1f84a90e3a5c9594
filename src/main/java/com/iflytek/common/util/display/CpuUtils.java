/*
 * Reads CPU facts: the first entry of Build.SUPPORTED_ABIS, and the highest per-core maximum
 * frequency read from sysfs.
 */
package com.iflytek.common.util.display;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class CpuUtils {

    /** 设备支持的首选 ABI */
    public static String getAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /** 各核最高频率中的最大值（kHz），读不到时为 0 */
    public static long getMaxCpuFreq() {
        long max = 0;
        // listFiles returns null if the directory cannot be listed, and that maps to 0.
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles();
        if (cpus == null) {
            return 0;
        }
        for (File cpu : cpus) {
            // Keeps only per-core entries such as cpu0 or cpu7 and skips siblings like cpufreq or
            // cpuidle.
            if (!cpu.getName().matches("cpu\\d+")) {
                continue;
            }
            File freq = new File(cpu, "cpufreq/cpuinfo_max_freq");
            try (BufferedReader reader = new BufferedReader(new FileReader(freq))) {
                String line = reader.readLine();
                if (line != null) {
                    // Cores reporting 1800000 and 2400000 give 2400000; unreadable or non-numeric
                    // files are skipped.
                    max = Math.max(max, Long.parseLong(line.trim()));
                }
            } catch (Exception ignored) {
                // 该核没有频率信息
            }
        }
        return max;
    }
}
