/*
 * Packs request bodies and unpacks response bodies for the "3.0" protocol by chaining gzip, a
 * native transform and Base64. Requests go through gzip, then nativeBuildRequest with the request
 * timestamp, then Base64. Responses run the reverse: Base64 decode, nativeParseResponse with the
 * server's timestamp header, then gunzip. The static flag mIsLoadSo, set inside the synchronized
 * loadSo, decides for each call whether the native methods or BizNativeStandIn do the middle step.
 */
package com.iflytek.biz.http;

import android.text.TextUtils;

import com.iflytek.util.codec.GzipUtils;
import com.iflytek.common.util.codec.Base64Util;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BizPackage {

    /**
     * Set only after System.loadLibrary succeeds; while it is false, each call tries the load
     * again.
     */
    private static boolean mIsLoadSo = false;

    private synchronized static boolean loadSo() {
        if (mIsLoadSo) {
            return true;
        }
        // When the load fails, the flag stays false and the answer comes from
        // BizNativeStandIn.AVAILABLE. The next buildRequest or parseResponse call repeats the
        // attempt.
        try {
            System.loadLibrary("biz_http");
            mIsLoadSo = true;
        } catch (Throwable e) {
            // Without the library (as on a JVM host) BizNativeStandIn in stubs/ does its part.
            return BizNativeStandIn.AVAILABLE;
        }
        return true;
    }

    public static byte[] buildRequest(byte[] body, String timeStamp) throws IOException {
        if (!loadSo()) {
            throw new IOException("loadSo error");
        }
        // The body is compressed before the native step, and an empty compressed result counts as
        // failure.
        byte[] gzipBytes = GzipUtils.compress(body);
        if (gzipBytes == null || gzipBytes.length <= 0) {
            throw new IOException("gzipBytes == null || gzipBytes.length <= 0");
        }
        byte[] nativeBytes = mIsLoadSo ? nativeBuildRequest(gzipBytes, timeStamp) : BizNativeStandIn.buildRequest(gzipBytes, timeStamp);
        if (nativeBytes == null) {
            throw new IOException("BizPackage.buildRequest error");
        }
        String base64 = Base64Util.encode(nativeBytes);
        if (TextUtils.isEmpty(base64)) {
            throw new IOException("TextUtils.isEmpty(base64)");
        }
        // String.getBytes uses the platform default charset; Base64 text is ASCII, so each
        // character becomes one byte.
        return base64.getBytes();
    }

    private static native byte[] nativeBuildRequest(byte[] body, String timeStamp);

    private static final String parseResponseTimestamp(Response response) throws IOException {
        String serviceTimeStamp = response.header("timestamp");
        // A missing header, or one shorter than 6 characters, is rejected. The caller closes the
        // response before rethrowing, so the connection is not left holding an unread body.
        if (TextUtils.isEmpty(serviceTimeStamp) || serviceTimeStamp.length() < 6) {
            throw new IOException("服务端协议栈错误");
        }
        return serviceTimeStamp;
    }

    public static Response parseResponse(Response response, Request origin) throws IOException {
        if (!loadSo()) {
            response.close();
            throw new IOException("loadSo error");
        }
        //获取参数
        final String serviceTimeStamp;
        try {
            serviceTimeStamp = parseResponseTimestamp(response);
        } catch (IOException e) {
            response.close();
            throw e;
        }
        //解密
        byte[] body = response.body().bytes();
        if (body == null || body.length == 0) {
            throw new IOException("byte[] body = responseBody.bytes -> body == null || body.length == 0");
        }
        byte[] unBase64 = Base64Util.decode(body);
        if (unBase64 == null || unBase64.length == 0) {
            throw new IOException("unBase64 == null || unBase64.length == 0");
        }
        // Decryption uses the server's timestamp header, not the request timestamp that
        // buildRequest used.
        byte[] decryptBody = mIsLoadSo ? nativeParseResponse(unBase64, serviceTimeStamp) : BizNativeStandIn.parseResponse(unBase64, serviceTimeStamp);
        if (decryptBody == null || decryptBody.length == 0) {
            throw new IOException("BizPackage.parseResponse error");
        }
        //解gzip
        byte[] gzipBody = GzipUtils.decompress(decryptBody);
        if (gzipBody == null || gzipBody.length == 0) {
            throw new IOException("decrpptResponseBody -> decryptBody == null || decryptBody.length == 0");
        }
        //组装response
        Response.Builder builder = response.newBuilder().request(origin);
        // Content-Encoding and Content-Length described the packed bytes. They are dropped because
        // leaving them would mislabel the decompressed body.
        builder.headers(response.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build());
        // The new body keeps the original content type, and its length is that of the decompressed
        // bytes.
        builder.body(ResponseBody.create(response.body().contentType(), gzipBody));
        return builder.build();
    }

    private static native byte[] nativeParseResponse(byte[] body, String timeStamp);


}
