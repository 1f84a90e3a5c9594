/*
 * Returns two app-private paths: the data directory from the application info, and the absolute
 * path of the files directory.
 */
package com.iflytek.common.display;

import android.content.Context;

/**
 * 应用私有目录。
 */
public class StorageUtils {

    /** 应用数据目录（/data/data/包名） */
    public static String getDataDir(Context context) {
        return context.getApplicationInfo().dataDir;
    }

    /** 应用文件目录 */
    public static String getStorageDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
