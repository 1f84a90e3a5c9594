/*
 * Configures a NetRequest as a GET with an empty body that runs synchronously. onPrepare fixes the
 * method, may upgrade the scheme to https, tags the request with a no_gzip flag and sets a
 * User-Agent header. executeSync runs the request through the parent and then clears the request's
 * fields.
 */
package com.iflytek.printer.blc.request;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.printer.depend.appconfig.AppConfig;

import java.util.HashMap;

public class SimpleGetRequest extends NetRequest {
    protected boolean useHttps;
    private String userAgent;

    public SimpleGetRequest(){
        if(TextUtils.isEmpty(serviceKey)){
            setServiceKey("blc_default_config");
        }
        // The constructor always ends with serviceKey set to "blc_simple_config" and an empty
        // header map.
        serviceKey = "blc_simple_config";
        headers = new HashMap<>();
    }

    @Override
    protected byte[] getBody() {
        return new byte[0];
    }

    @Override
    public void execute() {
        // Asynchronous execution is refused with IllegalStateException; executeSync is the way to
        // run this request.
        throw new IllegalStateException("Please don't use enqueue method.");
    }

    @Override
    protected void onPrepare() {
        setMethod(HttpMethod.GET);
        if(useHttps && url.startsWith("http") && !url.startsWith("https")){
            url = url.replaceFirst("http","https");
        }
        HashMap<String,Object> map = new HashMap<>() ;
        map.put("no_gzip",true);
        tag = map;
        Context context = AppConfig.getAppContext();
        if(context != null){
            // Computed once from AppConfig and kept in userAgent. Without an app context, no
            // User-Agent header is added.
            if(TextUtils.isEmpty(userAgent)){
                userAgent = AppConfig.readWifiMac(context).getScreenInfo();
            }
            headers.put("User-Agent",userAgent);
        }

        if(LogUtils.isDebugEnabled()){
            LogUtils.debug("OperationManager","SimpleGetRequest url: "+url);
        }
    }

    @Override
    public byte[] executeSync() throws NetException{
        byte[] data = super.executeSync();
        // Runs after the response bytes are obtained, so the returned data is unaffected.
        // Afterwards url, headers, call and the other fields are null, so the instance must be set
        // up again before another use.
        encodeParams();
        return data;
    }

    private void encodeParams(){
        url = null;
        method = null;
        params = null;
        headers = null;
        tag = null;
        call = null;
        serviceKey = null;
        userAgent = null;
    }
}
