/*
 * Caches catalog list data as JSON text files under the app's external files directory, one file
 * per key. saveCatalogCacheData converts the object with GsonUtil and writes it,
 * getCatalogCacheData reads it and parses it back into the requested class, and
 * deleteCatalogCacheData removes the file. All three build the same path from getDiskCachePath.
 * None of them propagates exceptions: the read logs and returns null, and the other two return
 * quietly.
 */
package com.iflytek.cbg.aistudy.helper;

import android.content.Context;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.GsonUtil;

import java.io.File;

/**
 * Function: 章节练习列表数据缓存
 */
public class CatalogCacheHelper {

    private static final String TAG = "CatalogCacheHelper";

    /**
     * Subdirectory name that groups all catalog cache files.
     */
    private static final String CATALOG_DATA_PARENT_DIRECTORY = "CatalogData";

    /**
     * 缓存时间
     */
    public static final long MAX_INTERVAL_TIME = 12 * 60 * 60 * 1000;

    /**
     * 获取磁盘缓存数据
     */
    public static <T> T getCatalogCacheData(Context context, String key, Class<T> clazz) {
        try {
            String diskCachePath = getDiskCachePath(context);
            if(TextUtils.isEmpty(diskCachePath)) {
                return null;
            }
            // Key "abc" maps to <cache dir>/catalog_abc.txt; empty content gives null instead of a
            // parsed object.
            String data = FileUtil.readString(diskCachePath + "/catalog_" + key + ".txt");
            if (!TextUtils.isEmpty(data)) {
                return GsonUtil.fromJson(data, clazz);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "缓存获取失败");
        }
        return null;
    }


    /**
     * 删除磁盘缓存数据
     */
    public static void deleteCatalogCacheData(Context context, String key) {
        try {
            String diskCachePath = getDiskCachePath(context);
            if(TextUtils.isEmpty(diskCachePath)) {
                return;
            }
            File file = new File(diskCachePath + "/catalog_" + key + ".txt");
            if (file.exists()) {
                FileUtil.deleteRecursively(file);
            }
        }catch (Exception ex){}

    }

    /**
     * 缓存（写到磁盘）
     */
    public static <T> void saveCatalogCacheData(Context context, T data, String key) {
        try {
            String value = GsonUtil.toJson(data);
            String diskCachePath = getDiskCachePath(context);
            if(TextUtils.isEmpty(diskCachePath)) {
                return;
            }
            File path = new File(diskCachePath);
            // mkdirs returns false when the directory already exists, so a false here is only
            // logged and does not stop the write.
            boolean mkdirs = path.mkdirs();
            Logger2.log(TAG, "mkdirs = " + mkdirs );
            boolean t_b = FileUtil.writeString(new File(diskCachePath + "/catalog_" + key + ".txt"), value); // 写入磁盘
            Logger2.log(TAG, "writeSafe = " + t_b );
        }catch (Exception ex){}

    }

    /**
     * Returns null when there is no context, which makes every caller skip its work.
     */
    private static String getDiskCachePath(Context context) {
        if(context == null || context.getApplicationContext() == null) {
            return null;
        }
        return context.getApplicationContext().getExternalFilesDir("") + File.separator + CATALOG_DATA_PARENT_DIRECTORY;
    }

}
