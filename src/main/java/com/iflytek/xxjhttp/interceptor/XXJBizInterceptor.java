/*
 * Rewrites each outgoing OkHttp request for the business service and unwraps its response.
 * intercept reads the token and version from the supplied XXJIBizInterface and normalizes the
 * version through checkBizVersion. It takes one timestamp and passes it to processUrl and
 * processRequestBody, then sets the identity headers before proceeding. Status 401, 482 and 483
 * raise a Retrofit HttpException; every other response goes through processResponse, which decodes
 * 3.0 success bodies with BizPackage. An IOException from any step is logged with its stack trace
 * and rethrown.
 */
package com.iflytek.xxjhttp.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.biz.http.BaseParameterManager;
import com.iflytek.biz.http.BizPackage;
import com.iflytek.biz.http.RequestBodyUtils;
import com.iflytek.cbg.common.util.StringUtil;

import retrofit2.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class XXJBizInterceptor implements Interceptor {

    private static final String TAG = "XXJBizInterceptor";
    /**
     * Read afresh on every request, so a new token or version takes effect on the next call
     * without rebuilding the interceptor.
     */
    private XXJIBizInterface mTokenGetter;

    public XXJBizInterceptor(XXJIBizInterface tokenGetter) {
        this.mTokenGetter = tokenGetter;
    }

    /**
     * Callback the host app implements; intercept calls only getToken and getBizVersion, once per
     * request each.
     */
    public interface XXJIBizInterface {
        String getToken();
        @Deprecated
        boolean useBase64();
        String getBizVersion();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request request = chain.request();
            String token = mTokenGetter.getToken();
            String clientVersion = checkBizVersion(mTokenGetter.getBizVersion());
            // One timestamp per request: the same string goes into the 3.0 header and into
            // BizPackage.buildRequest, so header and packaged body carry the same value.
            String timestamp = String.valueOf(System.currentTimeMillis());
            // A null or empty token becomes an empty header value, a token already starting with
            // "Bearer" is kept as is, and any other token gets the prefix, e.g. "abc" becomes
            // "Bearer abc".
            token = StringUtil.isEmpty(token) ? "" : (token.startsWith("Bearer") ? token : "Bearer " + token);
            HttpUrl newHttpUrl = processUrl(request.url(), request, clientVersion, timestamp);
            final RequestBody newRequestBody = processRequestBody(request.body(), clientVersion, timestamp);

            Request.Builder builder = request.newBuilder();
            if (TextUtils.equals(clientVersion, "3.0")) {
                builder.header("timestamp", timestamp);
            }
            // header() replaces any same-named header the caller set, so these values override the
            // original request's; the method is kept but the body is swapped for the packaged one.
            Request newRequest = builder
                    .header("Authorization", token)
                    .header("token", token)
                    .header("bizid", BaseParameterManager.getInstance().getBizId())
                    .header("appid", BaseParameterManager.getInstance().getAppId())
                    .header("source", "other")
                    .method(request.method(), newRequestBody)
                    .url(newHttpUrl)
                    .build();
            // the token headers are masked so they don't end up in the log
            Log.d(TAG, "intercept: header :" + newRequest.headers().newBuilder()
                    .set("Authorization", "***").set("token", "***").build().toString());
            Log.d(TAG, "intercept: newRequestBody :" + newRequestBody);
            final Response response = chain.proceed(newRequest);
            final int code = response.code();
            Log.d(TAG, "intercept: code:" + code);
            // Non-2xx codes are only logged here; the switch and processResponse decide what
            // happens next.
            if (code < 200 || code >= 300) {
                Log.w(TAG, "request maybe failed: " + code + ", request url=" + newHttpUrl);
            }
            // HttpException is unchecked, so it skips the IOException handler below and reaches
            // the caller without the stack-trace log.
            switch (code) {
                case 401:
                case 482:
                case 483:
                    // The raw response goes along, so the exception carries the request that was sent.
                    retrofit2.Response<?> errorInfo = retrofit2.Response.error(response.body(), response);
                    final HttpException exception = new HttpException(errorInfo);
                    throw exception;
            }
            return processResponse(response, newRequest, clientVersion);
        } catch (IOException e) {
            // Renders the stack trace to a string for the log; if that fails errStack stays null
            // and the original exception is still rethrown.
            String errStack = null;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(bos);
                e.printStackTrace(ps);
                byte[] buf = bos.toByteArray();
                errStack = new String(buf);
                bos.close();
            } catch (Throwable ex) {
                //do nothing.
            }
            Log.e(TAG, "BizInterceptor exp: " + errStack, e);
            throw e;
        }
    }

    /**
     * Anything other than exactly "3.0", null included, becomes "2.0".
     */
    private String checkBizVersion(String bizVersion) {
        String version = TextUtils.equals(bizVersion, "3.0") ?
                "3.0" : "2.0";
        return version;
    }


    /**
     * Hashes the key with SHA-1 and keeps the first 16 of its 20 bytes as an AES key; an empty key
     * gives null, as does a missing SHA-1 provider.
     */
    private static final SecretKeySpec debugSha1(byte[] rawKey) {
        if (rawKey.length == 0) {
            return null;
        }
        SecretKeySpec secretKeySpec = null;
        try {
            MessageDigest mm = MessageDigest.getInstance("SHA-1");
            byte[] rawKey2 = mm.digest(rawKey);
            byte[] enCodeFormat = Arrays.copyOf(rawKey2, 16);

            secretKeySpec = new SecretKeySpec(enCodeFormat, "AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return secretKeySpec;
    }

    /**
     * Turns the body into a string, wraps it with BizPackage.buildRequest under the shared
     * timestamp and sends it as application/json. A null body under 3.0 yields null, so bodiless
     * methods stay bodiless. Any other version, and any failure, ends in an IOException wrapping
     * the cause.
     */
    protected RequestBody processRequestBody(RequestBody requestBody, String version, String timestamp) throws IOException {
        RequestBody newRequestBody = null;
        //begin try
        try {
            if (requestBody == null && isV3(version)) {
                return null;
            }
            String requestBodyString = RequestBodyUtils.requestBodyToString(requestBody);
            final String content = requestBodyString;
                if(isV3(version)) {
                    Log.v(TAG, "v3 request content start" + content);
                    byte[] newBodyBytes = BizPackage.buildRequest(content.getBytes(), timestamp);
                    Log.v(TAG, "v3 request timestamp ->" + timestamp);
                    Log.v(TAG, "v3 request content ->" + new String(newBodyBytes));
                    Log.v(TAG, "v3 request content end");
                    final MediaType mediaType = MediaType.parse("application/json");
                    // A null package is turned into an IOException here, and the catch below wraps
                    // it once more.
                    if (newBodyBytes == null) {
                        throw new IOException("processRequestBody error newBodyBytes == null");
                    }
                    newRequestBody = RequestBody.create(mediaType, newBodyBytes);
                } else {
                    throw new IOException("un support http version");
                }
        } catch (Throwable throwable) {
            // 有错误抛出IO异常
            throw new IOException("processRequestBody error: ", throwable);
        }

        return newRequestBody;
    }

    /**
     * Only codes 200 to 298 under 3.0 go to BizPackage.parseResponse together with the request
     * that was sent; every other code or version returns the response untouched. Parse failures
     * become IOException, which intercept logs and rethrows.
     */
    protected Response processResponse(Response response, Request request, String version) throws IOException {
        int code = response.code();
        Response newResponse = response;
        if(code < 200 || code >= 299) {
        } else {
            try {
                if (isV3(version)) {
                    newResponse = BizPackage.parseResponse(response, request);
                }
            } catch (Throwable throwable) {
                throw new IOException("processResponse error", throwable);
            }
        }
        return newResponse;
    }

    /**
     * Copies the URL with host and port taken from the request's own URL and appends query
     * parameter c, e.g. /api?x=1 becomes /api?x=1&c=3.0. addQueryParameter appends, so an existing
     * c parameter stays beside the new one.
     */
    protected HttpUrl processUrl(HttpUrl url, Request request, String version,String timestamp) {
        return url.newBuilder().host(request.url().host()).port(request.url().port()).addQueryParameter("c", version).build();
    }

    private static final boolean isV3(String version) {
        return TextUtils.equals(version, "3.0");
    }
}
