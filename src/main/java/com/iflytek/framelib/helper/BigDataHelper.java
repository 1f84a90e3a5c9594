/*
 * Hands large objects between components by token. setData stores an object in memory under a
 * fresh random UUID and returns it, and getData fetches it by that token. setCacheDataMap copies
 * an entry into a second map and into a JSON file under the external files dir, so getData can
 * still recover it after the live map has lost it. One process-wide instance holds both maps.
 */
package com.iflytek.framelib.helper;

import android.content.Context;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * <p/>
 * 介绍：
 * <pre>
 * 大数据帮助类，用于传送数据量较大的数据，
 * 支持保存到本地 Android/data/packageName/files/bigdata 下
 * </pre>
 */
public final class BigDataHelper {

    private static final String TAG = "BigDataHelper";
    private static final String BIG_DATA_PARENT_DIRECTORY = "bigdata";
    public static final String TOKEN_KEY = "KEY_BIG_DATA_HELPER_TOKEN";

    private static BigDataHelper sInstance;

    /**
     * Synchronized so that concurrent first calls create one instance; later context arguments are
     * ignored.
     */
    public static synchronized BigDataHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BigDataHelper(context);
        }
        return sInstance;
    }

    private Context mAppContext;
    private Map<String, Object> mDataMap;
    private Map<String, Object> mCacheDataMap;

    private BigDataHelper(Context ct) {
        mAppContext = ct.getApplicationContext();
        mDataMap = new HashMap<String, Object>();
        mCacheDataMap = new HashMap<String, Object>();
    }

    public String setData(Object object) {
        String token = buildToken();
        mDataMap.put(token, object);
        return token;
    }

    /**
     * Searches three places in order: the live map, then the in-memory cache copy (moved back into
     * the live map), then the JSON file parsed as t. The file is deleted on every call, and the
     * result is typed Object, so callers must cast.
     */
    public <T> Object getData(String key, Class<T> t) {
        if (mDataMap == null) {
            return null;
        }
        Object object = mDataMap.get(key);
        if (object == null) {
            //数据缓存
            if (mCacheDataMap != null) {
                object = mCacheDataMap.get(key);
                mCacheDataMap.remove(key);
                if (object != null) {
                    mDataMap.put(key, object);
                }
            }

        }
        if (object == null) {
            object = getCacheDataMap(key, t);
            // A null result is stored too, so the key stays in the live map with a null value.
            mDataMap.put(key, object);
        }
        deleteCacheDataMap(key);
        return object;
    }

    private <T> Object getCacheDataMap(String key, Class<T> t) {
        try {
            String diskCacheFolder = getDiskCachePath();
            String json = FileUtil.readString(diskCacheFolder + "/" + key + ".txt");
            // With t null no parse is attempted; read or parse failures are caught and logged, and
            // null is returned.
            if (!StringUtil.isEmpty(json) && t != null) {
                return GsonUtil.fromJson(json, t);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "缓存获取失败");
        }
        return null;
    }

    private void deleteCacheDataMap(String key) {
        try {
            String diskCacheFolder = getDiskCachePath();
            File file = new File(diskCacheFolder + "/" + key + ".txt");
            if (file.exists()) {
                FileUtil.deleteRecursively(file);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies the current live value into the cache map and writes it as JSON to key.txt. mkdirs
     * creates the bigdata folder on first use and returns false once it exists. Any exception is
     * swallowed.
     */
    public void setCacheDataMap(String key) {
        try {
            Object cacheData = mDataMap.get(key);
            mCacheDataMap.put(key, cacheData);

            //缓存数据
            String cacheJson = GsonUtil.toJson(mDataMap.get(key));
            String diskCacheFolder = getDiskCachePath();
            File mkdirs = new File(diskCacheFolder);
            Logger2.info(TAG, "mkdirs = " + mkdirs.mkdirs());
            boolean b = FileUtil.writeString(new File(diskCacheFolder + "/" + key + ".txt"), cacheJson);
            Logger2.debug(TAG, "writeSafe = " + b);
        } catch (Exception e) {
        }
    }


    public void removeData(String key) {
        if (mDataMap != null) {
            mDataMap.remove(key);
        }
    }

    private static String buildToken() {
        String uuid = UUID.randomUUID().toString();
        Logger2.debug(TAG, "uuid = " + uuid);
        return uuid;
    }

    /**
     * Get the big data directory under the external files dir.
     *
     * @return The big data directory path
     */
    private String getDiskCachePath() {
        if(mAppContext == null){
            return null;
        }
        return mAppContext.getExternalFilesDir("") + File.separator + BIG_DATA_PARENT_DIRECTORY;
    }
}
