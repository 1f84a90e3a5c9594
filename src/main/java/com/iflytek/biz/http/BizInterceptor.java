/*
 * Rewrites each outgoing OkHttp call for the business protocol and unwraps its reply. intercept
 * reads the token and version from the IBizInterface it was given and normalises the version. It
 * takes one millisecond timestamp that both the timestamp header and the body packing use, so the
 * two always agree. The URL gains a c query parameter, the body is packed by BizPackage and the
 * Authorization header is set. After the call, codes 401, 482 and 483 raise
 * retrofit2.HttpException, 2xx replies are unpacked through BizPackage.parseResponse, and
 * IOExceptions are logged with their full stack trace and rethrown.
 */
package com.iflytek.biz.http;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cbg.common.util.StringUtil;

import retrofit2.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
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

public class BizInterceptor implements Interceptor {

    private static final String TAG = "BizInterceptor";

    /**
     * Source of the token and protocol version; it is read on every intercept call, so a change
     * takes effect on the next request.
     */
    private final IBizInterface mTokenGetter;

    public BizInterceptor(IBizInterface mTokenGetter) {
        this.mTokenGetter = mTokenGetter;
    }

    /**
     * Any value other than exactly "3.0", including null or "3", is mapped to "2.0", so later code
     * only ever sees one of those two strings.
     */
    private String checkBizVersion(String bizVersion) {
        if (!TextUtils.equals(bizVersion, "3.0")) {
            return "2.0";
        }
        return bizVersion;
    }

    private static final boolean isV3(String bizVersion) {
        return TextUtils.equals(bizVersion, "3.0");
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            final Request originRequest = chain.request();
            final String token = getToken();
            final String bizVersion = checkBizVersion(mTokenGetter.getBizVersion());
            // One timestamp per request: the same string goes into the V3 header and into
            // BizPackage.buildRequest, so computing it twice could let them differ.
            final String timeStamp = String.valueOf(System.currentTimeMillis());
            // An empty token yields an empty Authorization header rather than none. A token such
            // as "abc" becomes "Bearer abc", while one that already starts with "Bearer" is sent
            // unchanged.
            String authorization = token;
            if (StringUtil.isEmpty(token)) {
                authorization = "";
            } else {
                //token补充Bearer前缀
                if (!token.startsWith("Bearer")) {
                    authorization = "Bearer " + token;
                }
            }
            //c参数为业务版本号
            HttpUrl url = processUrl(originRequest.url(), originRequest, bizVersion, timeStamp);
            // 仅3.0封装请求体，其他版本抛出异常
            RequestBody body = processRequestBody(originRequest.body(), bizVersion, timeStamp);
            // For any version other than "3.0", processRequestBody has already thrown by this
            // point, so only V3 requests get here.
            Request.Builder builder = originRequest.newBuilder();
            if (isV3(bizVersion)) {
                builder.header("timestamp", timeStamp);
            }
            // header() replaces any Authorization value the caller set, and method() reattaches
            // the packed body, which is null for a V3 request that had none.
            final Request request = builder
                    .header("Authorization", authorization)
                    .method(originRequest.method(), body)
                    .url(url)
                    .build();
            //开始请求
            Response response = chain.proceed(request);
            int code = response.code();
            Log.d(TAG, "intercept: code:" + code);
            // Codes outside 200 to 299 are only logged here; processing still continues below.
            if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
                Log.w(TAG, "request maybe failed: " + code + ", request url=" + url);
            }
            // HttpException is unchecked, so these three codes skip the IOException handler below
            // and reach the caller without its stack-trace log.
            if (code == 401 || code == 482 || code == 483) {
                // The raw response goes along, so the exception carries the request that was sent.
                retrofit2.Response exception = retrofit2.Response.error(response.body(), response);
                throw new HttpException(exception);
            }
            // The real request is passed on so the unpacked response points at it; for 2xx codes
            // processResponse replaces the body with the unpacked one.
            return processResponse(response, request, bizVersion);
        } catch (IOException e) {
            String details = null;
            // The stack trace is rendered into a string so the whole trace lands in one log
            // message. Any failure while doing so is ignored, and details then stays null.
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                PrintStream printStream = new PrintStream(outputStream);
                e.printStackTrace(printStream);
                byte[] bytes = outputStream.toByteArray();
                details = new String(bytes);
                outputStream.close();
            } catch (Throwable ignore) {
            }
            Log.e(TAG, "BizInterceptor exp: " + details, e);
            // The same exception is rethrown so OkHttp and Retrofit still see the failure.
            throw e;
        }
    }

    /**
     * Protected so a subclass can supply the token another way; the default asks the IBizInterface
     * on every call.
     */
    protected String getToken() {
        return mTokenGetter.getToken();
    }

    private static final SecretKeySpec debugSha1(byte[] key) {
        // 取key的SHA-1摘要前16字节作为AES密钥
        if (key.length == 0) {
            return null;
        }
        SecretKeySpec aesKey = null;
        byte[] raw;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            raw = digest.digest(key);
            byte[] keys = Arrays.copyOf(raw, 16);
            aesKey = new SecretKeySpec(keys, "AES");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        return aesKey;
    }

    /**
     * 仅3.0协议封装请求体，其他版本抛出异常
     * */
    protected RequestBody processRequestBody(RequestBody requestBody, String bizVersion, String timestamp) throws IOException {
        // Every failure inside is wrapped in an IOException, so OkHttp reports it as a call
        // failure. This covers the IllegalStateException for non-V3 versions and errors from
        // BizPackage.
        try {
            // A V3 request with no body, such as a GET, keeps no body instead of being packed.
            if (requestBody == null && isV3(bizVersion)) {
                return null;
            }
            String body = RequestBodyUtils.requestBodyToString(requestBody);
            if (isV3(bizVersion)) {
                //bizPackage 返回字节流
                byte[] bytes = BizPackage.buildRequest(body.getBytes(), timestamp);
                return RequestBody.create(MediaType.parse("application/json"), bytes);
            }
            throw new IllegalStateException();
        } catch (Throwable e) {
            throw new IOException("processRequestBody error: ", e);
        }
    }

    protected Response processResponse(Response response, Request request, String bizVersion) throws IOException {
        int code = response.code();
        // Only codes 200 through 298 are unpacked. Anything else, 299 included, is returned as
        // received with its body untouched.
        if (code >= HttpURLConnection.HTTP_OK && code < 299) {
            try {
                if (isV3(bizVersion)) {
                    return BizPackage.parseResponse(response, request);
                } else {
                    throw new IllegalStateException();
                }
            } catch (Throwable e) {
                throw new IOException("processResponse error", e);
            }
        }
        return response;
    }

    /**
     * Appends c=<version> to the query. An existing c parameter is kept, so a URL that already has
     * one ends up with two.
     */
    protected HttpUrl processUrl(HttpUrl url, Request request, String bizVersion, String timestamp) {
        return url.newBuilder().scheme(request.url().scheme())
                .host(request.url().host())
                .addQueryParameter("c", bizVersion)
                .build();
    }

    /**
     * Read by BizInterceptor on each request; HttpServiceHelper implements it and passes itself
     * in.
     */
    public interface IBizInterface {

        String getToken();

        /**
         * @return  2.0 / 3.0
         */
        String getBizVersion();

        /**
         * 是否使用base64加密
         */
        @Deprecated
        boolean useBase64();
    }

}
