/*
 * Entry point for server-side configuration, used through a lazily created singleton. init
 * prepares base parameters, the request wrapper and the local cache, then starts polling,
 * registers a network receiver and requests every config at once. getConfig reads cached values
 * through GlobalConfigProcessor, and requestConfigs queues a keyed request that answers through
 * the caller's callback. notifyConfigChange passes a changed map to every listener in the list.
 */
package com.iflytek.easytrans.dependency.libglobalconfig;

import android.content.Context;

import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.easytrans.dependency.libglobalconfig.polling.PollingManager;
import com.iflytek.easytrans.dependency.libglobalconfig.receiver.NetworkReceiver;
import com.iflytek.easytrans.dependency.libglobalconfig.request.CommonConfigRequestManager;
import com.iflytek.easytrans.dependency.libglobalconfig.request.json.ConfigRequestParams;
import com.iflytek.easytrans.dependency.libglobalconfig.request.json.JsonRequestWrapper;
import com.iflytek.easytrans.dependency.libglobalconfig.util.BaseParamsUtil;
import com.iflytek.easytrans.dependency.libglobalconfig.util.CommonConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalConfigManager {

    private static GlobalConfigManager instance;

    private Context context;

    /**
     * The copy-on-write list lets notifyConfigChange iterate while other threads change the list,
     * without a ConcurrentModificationException.
     */
    private List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both passed the first check from each building one.
     */
    public static GlobalConfigManager getInstance() {
        if (instance == null) {
            synchronized (GlobalConfigManager.class) {
                if (instance == null) {
                    instance = new GlobalConfigManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, GlobalConfigParams params, boolean debug) {
        LogUtil2.debug("GlobalConfigManager", "init productid = " + params.getProductId()
                + ", appid = " + params.getAppId() + ", debug = " + debug);
        this.context = context;
        BaseParamsUtil.init(this.context.getApplicationContext());

        // The debug flag is set before the request wrapper is built because GlobalSettings chooses
        // the credentials and gateway URL from it.
        GlobalSettings.setDebugMode(debug);

        JsonRequestWrapper.setDebug(debug);

        // The credentials come from GlobalSettings, while the product id, secret and app id come
        // from the caller's params.
        JsonRequestWrapper.init(this.context, ConfigRequestParams.builder()
                .setCredentials(GlobalSettings.getProductId(), GlobalSettings.getAppId())
                .setProductId(params.getProductId())
                .setAppSecret(params.getAppSecret())
                .setAppId(params.getAppId())
                .setGatewayUrl(GlobalSettings.getGatewayUrl())
                .build());

        CommonConfig.initCache(context);

        PollingManager.init(context);
        PollingManager.getInstance().startPolling();

        NetworkReceiver.register(this.context);

        // Fetches every config right away instead of waiting for the first poll.
        requestAllConfigs();
    }

    public String getConfig(String key, String defaultValue) {
        LogUtil2.debug("GlobalConfigManager", "getConfig key = " + key);
        return GlobalConfigProcessor.getServerConfig(key, defaultValue);
    }

    public void requestConfigs(List<String> mKeys, ResultCallback<Map<String, String>> callback) {
        LogUtil2.debug("GlobalConfigManager", "requestConfigs keys = " + mKeys);
        GlobalConfigProcessor.requestServerConfig(mKeys, callback);
    }

    public void requestAllConfigs() {
        LogUtil2.debug("GlobalConfigManager", "requestAllConfigsImmediately");
        // Passes null for both the key list and the callback, unlike the keyed path, which
        // supplies keys and a ServerConfigCallback.
        CommonConfigRequestManager.getInstance().addRequest(null, null);
    }

    public void notifyConfigChange(Map<String, String> keyValueMap) {
        LogUtil2.debug("GlobalConfigManager", "notifyConfigChange");
        for (ConfigChangeListener listener : listeners) {
            listener.onConfigChanged(keyValueMap);
        }
    }
}
