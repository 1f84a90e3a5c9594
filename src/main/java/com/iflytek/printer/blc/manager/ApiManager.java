/*
 * Holds static configuration shared by all requests: the app context, a callback provider, an
 * observer and the protobuf request factory. init stores the context on every call, but it
 * registers the application context and the HTTP client configs only once. getPbFactory falls back
 * to a new EmptyRequestBuilder, so callers never receive null.
 */
package com.iflytek.printer.blc.manager;

import android.content.Context;

import com.iflytek.common.lib.net.client.HttpClientFactory;
import com.iflytek.printer.blc.config.ConfigRegistry;
import com.iflytek.printer.blc.listener.CallbackProvider;
import com.iflytek.printer.blc.listener.ResultCallback;
import com.iflytek.printer.blc.observer.Observer;
import com.iflytek.printer.blc.pb.request.CommonRequestFactory;
import com.iflytek.printer.blc.pb.request.EmptyRequestBuilder;
import com.iflytek.printer.depend.appconfig.AppConfig;

public class ApiManager {

    /**
     * Read and written only inside the synchronized init, which keeps registration to one time per
     * process.
     */
    private static boolean registered = false;
    private static final byte[] lock = new byte[0];

    private static CallbackProvider callbackProvider;
    private static Observer observer;

    private static CommonRequestFactory pbFactory;

    private static Context appContext;
    private static long startTime;

    /**
     * Concurrent calls run one at a time because the method is synchronized static; context must
     * be non-null, or getApplicationContext throws.
     */
    public synchronized static void init(Context context) {
        appContext = context;
        if (!registered) {
            AppConfig.setAppContext(context.getApplicationContext());
            HttpClientFactory.registerClients(ConfigRegistry.getConfigs());
            registered = true;
        }
    }

    /**
     * Returns null when no provider is set, and BaseRequest then skips its whole callback step.
     */
    public static ResultCallback getCallback() {
        if (callbackProvider == null) {
            return null;
        }

        return callbackProvider.getCallback();
    }

    public static void setObserver(Observer o) {
        observer = o;
    }

    public static void setPbFactory(CommonRequestFactory factory) {
        pbFactory = factory;
    }

    public static CommonRequestFactory getPbFactory() {
        if (pbFactory != null) {
            return pbFactory;
        } else {
            // Each call builds a new EmptyRequestBuilder, because nothing caches it.
            return new EmptyRequestBuilder();
        }
    }



}
