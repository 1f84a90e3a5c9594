/*
 * Reports the app's standard and large heap limits in megabytes. It asks ActivityManager when a
 * Context is available and otherwise parses the dalvik.vm.heapgrowthlimit and dalvik.vm.heapsize
 * entries of /system/build.prop. Results are cached in static fields where 0 means not yet known.
 * The properties file is loaded once and kept for later lookups.
 */
package com.iflytek.crashcollect.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class MemoryUtils {

    /**
     * Zero marks an empty cache, so a result of 0 is recomputed on every call. volatile makes a
     * stored value visible across threads without locking, and racing first calls may each compute
     * it.
     */
    private static volatile int memoryClassCache = 0;
    private static volatile int largeMemoryClassCache = 0;

    private static Properties buildProperties;

    public static String getMemoryClassLabel(Context context) {
        // Appends "m" to the number, so 256 becomes "256m" and an unknown value gives "0m".
        return getMemoryClass(context) + "m";
    }

    public static String getLargeMemoryClassLabel(Context context) {
        return getLargeMemoryClass(context) + "m";
    }

    public static int getMemoryClass(Context context) {
        if (memoryClassCache != 0) {
            return memoryClassCache;
        }

        if (context != null) {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                memoryClassCache = manager.getMemoryClass();
                return memoryClassCache;
            }
        }

        // Fallback for a null Context or ActivityManager; a missing file or key yields null and
        // therefore 0.
        String heapgrowthlimit = getHeapGrowthLimit();
        memoryClassCache = parseLeadingInt(heapgrowthlimit);
        return memoryClassCache;
    }

    public static int getLargeMemoryClass(Context context) {
        if (largeMemoryClassCache != 0) {
            return largeMemoryClassCache;
        }

        if (context != null) {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                largeMemoryClassCache = manager.getLargeMemoryClass();
                return largeMemoryClassCache;
            }
        }

        String heapsize = getHeapSize();
        largeMemoryClassCache = parseLeadingInt(heapsize);
        return largeMemoryClassCache;
    }

    /**
     * "256m" stops at index 3 and returns 256, while "512" (no trailing non-digit) and "m256" (no
     * leading digit) both return 0. A digit run beyond int range makes Integer.valueOf throw
     * NumberFormatException.
     */
    private static int parseLeadingInt(String heapgrowthlimit) {
        if (heapgrowthlimit == null) {
            return 0;
        }
        int i = 0;
        for (; i < heapgrowthlimit.length(); i++) {
            if (!Character.isDigit(heapgrowthlimit.charAt(i))) {
                break;
            }
        }
        // 没有遇到非数字字符时不解析，返回0
        if (i >= heapgrowthlimit.length()) {
            i = 0;
        }
        String result = "";
        if (i != 0) {
            result = heapgrowthlimit.substring(0, i);
            return Integer.valueOf(result);
        }
        return 0;
    }

    public static String getHeapGrowthLimit() {
        Properties p = loadBuildProperties();
        if (p != null)
            return p.getProperty("dalvik.vm.heapgrowthlimit");
        return null;
    }

    public static String getHeapSize() {
        Properties p = loadBuildProperties();
        if (p != null)
            return p.getProperty("dalvik.vm.heapsize");
        return null;
    }

    private static Properties loadBuildProperties() {
        // The object is assigned before reading, so if the file is missing or unreadable an empty
        // Properties stays cached and every lookup returns null.
        if (buildProperties == null) {
            buildProperties = new Properties();
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(new File("/system/build.prop"));
                buildProperties.load(fileInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileInputStream != null)
                        fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buildProperties;
    }
}
