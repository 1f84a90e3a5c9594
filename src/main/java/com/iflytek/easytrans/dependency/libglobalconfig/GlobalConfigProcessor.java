/*
 * Static helpers behind GlobalConfigManager. Reads come from the shared settings cache. Requests
 * are checked and then queued with a ServerConfigCallback, which later calls the filter, result
 * and error helpers here. Each helper that reports to a callback returns quietly when that
 * callback is null.
 */
package com.iflytek.easytrans.dependency.libglobalconfig;

import android.text.TextUtils;

import com.iflytek.easytrans.core.settings.SettingsStore;
import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.easytrans.dependency.libglobalconfig.constants.ErrorCodes;
import com.iflytek.easytrans.dependency.libglobalconfig.request.CommonConfigRequestManager;
import com.iflytek.easytrans.dependency.libglobalconfig.util.CommonConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

 public class GlobalConfigProcessor {

    // 服务端配置文件
    private static SettingsStore serverCache = CommonConfig.getCache();

     public static String getServerConfig(String key, String defaultValue) {
         LogUtil2.debug("GlobalConfigProcessor", "getServerConfig: key=" + key + "  defaultValue=" + defaultValue);
         // A null or empty key returns the default without touching the cache.
         if (TextUtils.isEmpty(key)) {
             return defaultValue;
         }
         // Stored entries carry the server suffix, so key "a" is looked up as "a" followed by
         // CommonConfig.getServerSuffix(), with the default handed to the store.
         String result = serverCache.getString(key + CommonConfig.getServerSuffix(), defaultValue);
         LogUtil2.debug("GlobalConfigProcessor", "getServerConfig: result=" + result);
         return result;
     }

     public static void requestServerConfig(List<String> mKeys, ResultCallback callback) {
         LogUtil2.debug("GlobalConfigProcessor", "requestServerConfig: mKeys=" + mKeys);
         // With no callback the answer would reach no one, so no request is queued.
         if (callback == null) {
             return;
         }
         // A null or empty key list is reported through the callback as errorCode4 instead of
         // being sent.
         if (CollectionUtils.isEmpty(mKeys)) {
             failEmptyKeys(callback);
             return;
         }
         CommonConfigRequestManager.getInstance().addRequest(mKeys, new ServerConfigCallback(callback, mKeys));
     }

     private static void failEmptyKeys(ResultCallback callback) {
        LogUtil2.debug("GlobalConfigProcessor", "key/mKeys in Request_Server_Config/configs is empty.");
         if (callback == null) {
             return;
         }

         callback.onError(ErrorCodes.errorCode4, "key or mKeys cannot be empty.");
     }

     static void failEmptyResult(ResultCallback callback) {
        LogUtil2.debug("GlobalConfigProcessor", "result in onResult is empty or not contain target value.");
         if (callback == null) {
             return;
         }

         callback.onError(ErrorCodes.errorCode5, "server config not contain the target key value.");
     }

     static void handleResult(Map<String, String> result, ResultCallback callback) {
        LogUtil2.debug("GlobalConfigProcessor", "handleNotEmptyResult");
         if (callback == null) {
             return;
         }

         callback.onResult(result);
     }

     static void handleRequestError(String errCode, String msg, ResultCallback callback) {
        LogUtil2.debug("GlobalConfigProcessor", "handleRequestErro errorCode = " + errCode + ", errorMsg = " + msg);
         if (callback == null) {
             return;
         }

         callback.onError(errCode, msg);
     }

     /**
      * Keeps only the requested keys that appear in the server map. For example, keys [a, c]
      * against {a=1, b=2} give {a=1}. It returns null when either input is empty and an empty map
      * when no key matches.
      */
     static Map<String, String> filterConfigs(List<String> list, Map<String, String> map) {
         if (CollectionUtils.isEmpty(map) || CollectionUtils.isEmpty(list)) {
             return null;
         }
         Map<String, String> newMap = new HashMap<String, String>();
         for (String key : list) {
             if (map.containsKey(key)) {
                 newMap.put(key, map.get(key));
             }
         }
         return newMap;
     }

 }
