/*
 * Base class for one-shot HTTP calls over OkHttp that return the raw response bytes. Subclasses
 * supply onPrepare, which runs just before the request is built, and getBody. buildCall then
 * builds the request and gets a client for serviceKey from HttpClientFactory. execute enqueues the
 * call with an OkHttpCallback, which parses the response and reports through notifySuccess or
 * notifyFailure. Those drop results once canceled is set and, by default, post the callback to the
 * main thread. executeSync instead runs on the caller's thread and returns bytes or throws, and
 * the executed flag lets each instance run only once across both paths.
 */
package com.iflytek.common.lib.net.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.common.lib.net.exception.RequestException;
import com.iflytek.common.lib.net.exception.ResponseException;
import com.iflytek.common.lib.net.client.HttpClientFactory;

public abstract class NetRequest {

    protected String url;
    protected String serviceKey;
    protected Map<String,String> headers;
    protected Map<String, String> params;
    protected HttpMethod method = HttpMethod.POST;
    protected Object tag;
    protected ResponseCallback callback;

    /**
     * Built lazily on the first execute or executeSync and reused after that, so onPrepare and
     * buildUrl run once as long as building succeeds.
     */
    protected Call call;
    /**
     * Public and volatile because it is set from outside and read on OkHttp's callback threads;
     * once true, results are dropped instead of delivered.
     */
    public volatile boolean canceled;
    protected boolean executed;
    /**
     * sentAt and receivedAt are filled from the Response timestamps in OkHttpCallback.onResponse;
     * executeSync leaves them unset.
     */
    protected long sentAt;
    protected long receivedAt;
    /**
     * When false, callbacks run on whichever thread delivers the result instead of being posted to
     * mainHandler.
     */
    protected boolean postToMainThread = true;
    /**
     * Created with the instance and bound to the main looper, so anything posted here reaches the
     * callback on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A build failure is reported through the callback as code 706 instead of being thrown. A
     * request that is already canceled has its call cancelled, gets no callback and is not marked
     * executed. A second execute throws IllegalStateException.
     */
    public void execute() {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        Call call;
        try {
            call = this.call;
            if (call == null) {
                call = buildCall();
                this.call = call;
            }
        } catch (Exception ex) {
            // A failed build leaves this.call unassigned, so this failure is reported with a null
            // call.
            notifyFailure(this.call, new RequestException(706, ex.getMessage(), ex.getCause()));
            return;
        }
        if (canceled) {
            call.cancel();
            return;
        }
        synchronized(this) {  // 并发执行保护
            if (this.executed) {
                throw new IllegalStateException("request already executed.");
            }
            executed = true;
        }
        call.enqueue(new OkHttpCallback(this));
    }

    /**
     * Marks the request executed before building, so even a failed build uses up the instance. Any
     * Throwable that is not already a NetException is rethrown as NetException 700, carrying the
     * original's message and the original's own cause.
     */
    public byte[] executeSync() throws NetException {
        synchronized(this) {  // 并发执行保护
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        try {
            Call call = this.call;
            if (call == null) {
                call = buildCall();
                this.call = call;
            }
            if (canceled) {
                call.cancel();
            }
            Response response = call.execute();
            return parseResponse(response);
        } catch (Throwable ex) {
            if (ex instanceof NetException) {
                throw (NetException) ex;
            }
            throw new NetException(700, ex.getMessage(), ex.getCause());
        }
    }
    
    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    protected abstract void onPrepare();

    protected abstract byte[] getBody();
    
    protected Call buildCall() {
        onPrepare();
        Request request = buildRequest();
        return HttpClientFactory.getClient(serviceKey).newCall(request);
    }
    
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Throws IllegalArgumentException for a null or empty url before any query string is added;
     * url itself is then replaced by the result of buildUrl.
     */
    public Request buildRequest() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("request url is null");
        }
        Request.Builder builder = new Request.Builder();
        url = buildUrl();
        builder.url(url);
        builder.tag(tag);
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        // GET sends no body. POST, PUT and DELETE send getBody() with no media type, under their own verb.
        switch(method) {
            case GET: builder.get(); break;
            case POST:
            case PUT:
            case DELETE:
                RequestBody body = RequestBody.create(null, getBody());
                builder.method(method.name(), body);
                break;
        }
        return builder.build();
    }
    
    /**
     * A status code of zero or below gives 801. A status below 200 or above 300 closes the
     * response and throws with that status itself, so a 404 becomes ResponseException 404.
     * Otherwise the whole body is read and returned if it is not empty.
     */
    public byte[] parseResponse(Response response) throws RequestException, ResponseException {
        if (LogUtils.isDebugEnabled()) LogUtils.debug("NetRequest", "parseResponse ");
        ResponseBody body = response.body();
        int code = response.code();
        if (LogUtils.isDebugEnabled()) LogUtils.debug("NetRequest", "parseResponse | code = " + code);
        if (code <= 0) {
            throw new ResponseException(801, response.message());
        }
        if (code < 200 || code > 300) {
            response.close();
            throw new ResponseException(code, response.message());
        }
        try {
            byte[] data = body.bytes();
            // This throw is caught by the handler below and rewrapped, so callers still see
            // RequestException 713 with the same message.
            if (data.length == 0) {
                throw new RequestException(713, "response data is empty");
            }
            return data;
        } catch (Throwable ex) {
            throw new RequestException(713, ex.getMessage(), ex.getCause());
        }
    }

    void notifySuccess(Call call, byte[] data) {
        deliverSuccess(call, data);
    }
    
    /**
     * Keeps the code of any NetException and uses 700 for anything else. It then delivers a fresh
     * plain NetException with the same code, message and t's cause, so the callback never receives
     * the RequestException or ResponseException subclass itself. For example, the
     * ResponseException 803 built for a socket timeout arrives as NetException 803.
     */
    void notifyFailure(Call call, Throwable t) {
        int code = 700;
        if (t instanceof NetException) {
            code = ((NetException) t).code;
        }
        String message = t.getMessage();
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("NetRequest", "request callFailure :\n" + "url:" + url + "\n" + "code--" + code + "\n" + message);
            t.printStackTrace();
        }
        deliverFailure(call, new NetException(code, message, t.getCause()));
    }

    /**
     * The unlocked checks are a quick exit; they are repeated inside the monitor, which also
     * serializes deliveries for this request.
     */
    private void deliverSuccess(Call call, final byte[] data) {
        if (canceled) return;
        if (callback == null) {
            return;
        }
        synchronized (this) {  // 并发执行保护
            if (canceled || callback == null) {
                return;
            }
            if (postToMainThread && mainHandler != null) {
                mainHandler.post(new SuccessDispatcher(this, call, data));
            } else {
                callback.onSuccess(call, data);
            }
        }
    }

    private void deliverFailure(Call call, NetException e) {
        if (canceled) return;
        if (callback == null) return;
        synchronized (this) {  // 并发执行保护
            if (canceled || callback == null) {
                return;
            }
            if (postToMainThread && mainHandler != null) {
                mainHandler.post(new FailureDispatcher(this, call, e));
            } else {
                callback.onFailure(call, e);
            }
        }
    }
    
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Appends the encoded params and stores the result back in url, using '&' if url already holds
     * a '?' and '?' otherwise. With params a=1 and b empty, a bare url gains '?a=1&b=' and one
     * with a query gains '&a=1&b='.
     */
    public String buildUrl() {
        url = getUrl();
        if (params != null && !params.isEmpty()) {
        	String paramStr = null;
            try {
                paramStr = encodeParams();
            } catch (UnsupportedEncodingException e) {
                if (LogUtils.isDebugEnabled()) e.printStackTrace();
            }
            if (url.contains("?")) {
            	url += "&" + paramStr;
            } else {
            	url += "?" + paramStr;
            }
            if (LogUtils.isDebugEnabled()) LogUtils.debug("NetRequest", "buildRequest| url = " + url);
        }
        return url;
    }

    /**
     * Pairs are joined with '&' in the map's iteration order; keys and values are form-encoded as
     * UTF-8, so a space becomes '+', and a null or empty value leaves nothing after '='.
     */
    private String encodeParams() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        String key, encodedKey, value, encodedValue;
        for (Iterator<String> it = params.keySet().iterator(); it.hasNext();) {
            key = it.next();
            value = params.get(key);
            encodedKey = URLEncoder.encode(key, "UTF-8");
            encodedValue = "";
            if (!TextUtils.isEmpty(value)) {
                encodedValue = URLEncoder.encode(value, "UTF-8");
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(encodedKey).append("=").append(encodedValue);
        }
        return sb.toString();
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }
}
