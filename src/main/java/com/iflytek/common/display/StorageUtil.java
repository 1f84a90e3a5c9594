/*
 * Gives the external storage root path and the byte sizes of the internal data partition and of
 * external storage, computed from StatFs block counts. Every size getter returns 0 rather than
 * throwing.
 */
package com.iflytek.common.display;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 外部存储路径与内外存储空间（字节）。
 */
public class StorageUtil {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 外部存储根目录的路径 */
    public static String getExternalStorageDir() {
        return getExternalStoragePath();
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getStoragePath() {
        return getExternalStoragePath();
    }

    public static long getInnerTotalSpace() {
        return totalSpace(Environment.getDataDirectory());
    }

    public static long getInnerAvailableSpace() {
        return availableSpace(Environment.getDataDirectory());
    }

    public static long getSdcardTotalSpace() {
        // External sizes are 0 when storage is not mounted, so 0 cannot tell an unmounted card
        // from a failed query.
        return isExternalStorageMounted() ? totalSpace(Environment.getExternalStorageDirectory()) : 0;
    }

    public static long getSdcardAvailableSpace() {
        return isExternalStorageMounted() ? availableSpace(Environment.getExternalStorageDirectory()) : 0;
    }

    private static long totalSpace(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            // Size is block count times block size in long arithmetic, e.g. 1,000,000 blocks of
            // 4096 bytes give 4,096,000,000.
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    private static long availableSpace(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            // Counts only blocks available to applications, which can be fewer than the free
            // blocks.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }
}
