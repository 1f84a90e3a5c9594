/*
 * Holds the settings that BaseRequest copies in its constructor. Its defaults are POST, posting to
 * the main thread enabled, and empty parameter and header maps. The self-type Q lets setters such
 * as setApiName return the concrete builder for chaining.
 */
package com.iflytek.printer.blc.request;

import androidx.collection.ArrayMap;

import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.printer.blc.listener.ResultListener;

import java.util.Map;

@SuppressWarnings("rawtypes")
public class RequestBuilder<Q extends RequestBuilder> {

    protected boolean enabled = true;
    protected boolean httpsEnabled;
    protected int operationType;
    protected String version;
    protected String bizId;

    protected String url;
    protected HttpMethod httpMethod = HttpMethod.POST;
    /**
     * Each builder creates its own maps, which the requests built from it share and write into.
     */
    protected Map<String, String> params = new ArrayMap<>();
    protected Map<String, String> headers = new ArrayMap<>();

    protected ResultListener listener;
    protected String configKey;

    protected String apiName;

    public Q setApiName(String apiName) {
        this.apiName = apiName;
        return (Q) this;
    }
}
