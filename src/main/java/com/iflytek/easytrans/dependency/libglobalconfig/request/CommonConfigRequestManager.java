/*
 * Answers config lookups from the persisted cache when a fetch succeeded within the last minute;
 * otherwise it queues the callback and lets at most one ConfigFetcher call run at a time. The
 * network path goes through RequestHandler. Message 1001 reaches startRequest, and ManagerCallback
 * turns the outcome into 1002 or 1003 for onRequestSuccess or onRequestFailure. Those methods
 * clear the requesting flag and notify every queued callback. A success also caches each key, may
 * update the polling interval and pushes changed configs to GlobalConfigManager.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request;

import android.os.SystemClock;

import com.iflytek.easytrans.core.listener.Listener;
import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.easytrans.core.util.misc.NumberUtils;
import com.iflytek.easytrans.dependency.libglobalconfig.GlobalConfigManager;
import com.iflytek.easytrans.dependency.libglobalconfig.constants.ErrorCodes;
import com.iflytek.easytrans.dependency.libglobalconfig.polling.PollingManager;
import com.iflytek.easytrans.dependency.libglobalconfig.config.fetch.ConfigFetcher;
import com.iflytek.easytrans.dependency.libglobalconfig.util.CommonConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommonConfigRequestManager
{
    private static CommonConfigRequestManager instance;

    /**
     * True from the moment startRequest launches a fetch until its success or failure is handled;
     * while it is set, new callbacks only join pendingCallbacks.
     */
    private static volatile boolean requesting;

    /**
     * SystemClock.elapsedRealtime() in milliseconds at the last successful fetch; -1 means there
     * has been none yet, which keeps the cache check false.
     */
    private static volatile long lastSuccessTime = -1L;

    private Map<String, String> configs = new HashMap<String, String>();

    Listener<ArrayList<Map<String, String>>> resultCallback = new ManagerCallback(this);

    RequestHandler handler = new RequestHandler(this, "common_config_request_handler");

    private Collection<Listener<Map<String, String>>> pendingCallbacks = new ArrayList<Listener<Map<String, String>>>();

    public static CommonConfigRequestManager getInstance()
    {
        if (instance == null)
        {
            synchronized (CommonConfigRequestManager.class)
            {
                if (instance == null)
                {
                    instance = new CommonConfigRequestManager();
                }
            }
        }
        return instance;
    }

    private CommonConfigRequestManager()
    {
    }

    /**
     * On the cache path the callback receives only those requested keys found in the cache, looked
     * up with the server suffix appended, and keys never stored are left out. The network path
     * ignores keys and later delivers the whole merged fetch result.
     */
    public void addRequest(List<String> keys, Listener<Map<String, String>> callback)
    {
        LogUtil2.debug("CommonConfigRequestManager", "addRequest keys=" + keys);
        // 1.如果在1分钟内有一次成功的请求，那么直接返回上次的结果
        if (isSuccessCacheValid())
        {
            LogUtil2.debug("CommonConfigRequestManager", "have success request in 1 minute.");
            if (callback == null)
            {
                return;
            }
            if (CollectionUtils.isEmpty(keys))
            {
                callback.onError(ErrorCodes.errorCode4, "mKeys can not be empty.");
                return;
            }
            Map<String, String> cacheValue = new HashMap<String, String>();
            for (String key : keys)
            {
                if (CommonConfig.getCache().contains(key + CommonConfig.getServerSuffix()))
                {
                    cacheValue.put(key, CommonConfig.getCache().getString(key + CommonConfig.getServerSuffix()));
                }
            }
            LogUtil2.debug("CommonConfigRequestManager", "return last success request result.");
            callback.onSuccess(cacheValue);
            return;
        }
        // 2.否则发起网络请求
        handler.obtainMessage(1001, callback).sendToTarget();
    }

    private boolean isSuccessCacheValid()
    {
        long now = SystemClock.elapsedRealtime();
        long duration = now - lastSuccessTime;
        // Example: a success at 100000 ms and now at 130000 gives 30000, under the 60000 limit, so
        // the cache is used; at 161000 the gap is 61000 and a fetch is made.
        return lastSuccessTime >= 0 && duration > 0 && duration < 1000 * 60;
    }

    void startRequest(Listener<Map<String, String>> callback)
    {
        // 1.如果当前正在网络请求中，那么将回调方法添加到等待列表，不重复请求
        if (callback != null)
        {
            LogUtil2.debug("CommonConfigRequestManager", "add callback to waiting list");
            pendingCallbacks.add(callback);
        }
        if (!requesting)
        {
            requesting = true;
            // 2.否则发起网络请求
            LogUtil2.debug("CommonConfigRequestManager", "add request task.");
            new ConfigFetcher().fetch((Listener) resultCallback);
        }
        else
        {
            LogUtil2.debug("CommonConfigRequestManager", "is requesting waiting for result.");
        }
    }

    void onRequestSuccess(ArrayList<Map<String, String>> resultList)
    {
        LogUtil2.debug("CommonConfigRequestManager", "remote request success | " + resultList);
        requesting = false;
        // Recorded even when the result list is empty, so addRequest answers from cache for the
        // next minute either way.
        lastSuccessTime = SystemClock.elapsedRealtime();
        Map<String, String> way = new HashMap<String, String>();
        // 1.保存结果
        if (!CollectionUtils.isEmpty(resultList))
        {
            for (int i = 0; i < resultList.size(); i++)
            {
                Map<String, String> configInfo = resultList.get(i);
                // Maps are merged in list order, so [{a=1}, {a=2, b=3}] gives {a=2, b=3}, and the
                // cache also ends with a=2 after a is written twice.
                way.putAll(configInfo);
                if (!CollectionUtils.isEmpty(configInfo))
                {
                    for (String key : configInfo.keySet())
                    {
                        CommonConfig.getCache().putString(key + CommonConfig.getServerSuffix(), configInfo.get(key));
                    }
                }
            }
            if (way.containsKey("polling_interval_android"))
            {
                // The fallback passed to the parser is 600000 (10 * 60 * 1000); only a positive
                // result reaches updatePollingInterval.
                long duration = NumberUtils.parseLongOrDefault(way.get("polling_interval_android"), 10 * 60 * 1000);
                if (duration > 0)
                {
                    PollingManager.getInstance().updatePollingInterval(duration);
                }
            }
        }
        updateConfig(way);
        // 2.通知内存中的回调方法们
        if (CollectionUtils.isEmpty(pendingCallbacks))
        {
            return;
        }
        // The list is copied and cleared before iterating, so each waiting callback is called once
        // for this fetch and later requests start a new list.
        List<Listener<Map<String, String>>> collection = new ArrayList<Listener<Map<String, String>>>(
                pendingCallbacks);
        pendingCallbacks.clear();
        for (Listener<Map<String, String>> callback : collection)
        {
            callback.onSuccess(way);
        }
    }

    void onRequestFailure(String errorCode, String errorDesc)
    {
        LogUtil2.debug("CommonConfigRequestManager", "remote request failure | errorCode : " + errorCode
                + "  errorDesc :" + errorDesc);
        // Clearing the flag lets the next request start a new fetch; lastSuccessTime is untouched,
        // so a success within the last minute still serves the cache.
        requesting = false;
        // 1.通知内存中的回调方法们
        if (CollectionUtils.isEmpty(pendingCallbacks))
        {
            return;
        }
        List<Listener<Map<String, String>>> collection = new ArrayList<Listener<Map<String, String>>>(
                pendingCallbacks);
        pendingCallbacks.clear();
        for (Listener<Map<String, String>> callback : collection)
        {
            callback.onError(errorCode, errorDesc);
        }
    }

    private void updateConfig(final Map<String, String> newConfig)
    {
        LogUtil2.debug("CommonConfigRequestManager", "updateConfig configs size = " + (newConfig != null ? newConfig.size() : 0));

        // Maps compare by entries, so a fetch with the same keys and values triggers no
        // notification; GlobalConfigManager receives this manager's own configs map, not a copy.
        if (!configs.equals(newConfig))
        {
            configs.clear();
            configs.putAll(newConfig);
            GlobalConfigManager.getInstance().notifyConfigChange(configs);
        }
        else
        {
            LogUtil2.debug("CommonConfigRequestManager", "config unchange, do not notify");
        }
    }
}
