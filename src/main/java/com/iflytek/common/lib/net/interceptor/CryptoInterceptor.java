/*
 * Abstract interceptor that copies parameters from the request's tag into headers, optionally
 * replaces the request body with an encrypted form, and optionally swaps a successful response
 * body for its decrypted form. Subclasses supply buildParams, encryptBody and decryptBody, and all
 * three receive the same tag object. Failures while preparing the request become code 705 and
 * failures while decrypting become 712, unless they are already RequestExceptions.
 */
package com.iflytek.common.lib.net.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import com.iflytek.common.lib.net.exception.RequestException;

/**
 * 加密请求、解密响应的拦截器
 */
public abstract class CryptoInterceptor implements RequestInterceptor {
    /**
     * 是否要加密请求
     */
    protected boolean encryptRequest;
    /**
     * 是否要解密响应
     */
    protected boolean encryptResponse;

    /**
     * 初始化
     *
     * @param encryptRequest  请求是否需要加密
     * @param encryptResponse 响应是否需要加密
     */
    protected CryptoInterceptor(boolean encryptRequest, boolean encryptResponse) {
        this.encryptRequest = encryptRequest;
        this.encryptResponse = encryptResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 待返回的响应
        Response resp;
        // 请求
        Request request = chain.request();
        // 获取原始body数据对象
        Object originalBody = request.tag();
        // 创建新请求
        Request.Builder newReqBuideer = request.newBuilder();

        Request newReq;
        try {
            // 获取参数信息并添加到新请求中
            Map<String, String> params = this.buildParams(originalBody);
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    String value = sanitizeValue(params.get(key));
                    // header() replaces any earlier value under the same name, so each parameter
                    // key ends up as exactly one header.
                    newReqBuideer.header(key, value);
                }
            }

            // 是否需要加密请求的body
            if (request.body() != null && encryptRequest) {
                Buffer buffer = new Buffer();
                // The whole body is read into memory; the encrypted bytes are then sent with a
                // null media type under the original method.
                request.body().writeTo(buffer);
                // 获取原始body数据
                byte[] originalData = buffer.readByteArray();
                // 加密
                byte[] encryptData = encryptBody(originalData, originalBody);
                RequestBody newBody = RequestBody.create(null, encryptData);
                newReq = newReqBuideer.method(request.method(), newBody).build();
            } else {
                newReq = newReqBuideer.build();
            }
        } catch (Exception e) {
            // A RequestException thrown by a subclass hook keeps its own code.
            if (e instanceof RequestException) {
                throw e;
            } else {
                throw new RequestException(705, e.getMessage(), e.getCause());
            }
        }

        resp = chain.proceed(newReq);

        int code = resp.code();
        // Only status codes 200 through 300, both included, go through decryption; any other
        // response is returned as received.
        if (code >= 200 && code <= 300) {
            try {
                // 是否要解密响应
                if (encryptResponse) {
                    // The rebuilt response points at the original request, not at the one that was
                    // sent with the added headers and encrypted body.
                    Response.Builder respBuilder = resp.newBuilder().request(request);

                    ResponseBody body = resp.body();
                    if (body != null) {
                        // bytes() reads the whole body and closes it, so the response can carry
                        // only the decrypted copy, which keeps the original content type.
                        byte[] encryptData = resp.body().bytes();

                        // 解密
                        if (body != null) {
                            byte[] originalData = decryptBody(encryptData, originalBody);
                            respBuilder.body(ResponseBody.create(body.contentType(), originalData));
                        }
                    }

                    resp = respBuilder.build();
                }
            } catch (Exception e) {
                if (e instanceof RequestException) {
                    throw e;
                } else {
                    throw new RequestException(712, e.getMessage(), e.getCause());
                }
            }
        }

        return resp;
    }

    /**
     * 规整参数。移除不可见字符。
     *
     * @param value 原参数值字符串
     * @return 规整后的参数值字符串。可见字符保持不变，不可见字符替换为"*"号
     */
    private String sanitizeValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            char ch;
            int length = value.length();
            for (int i = 0; i < length; i++) {
                ch = value.charAt(i);
                // 0x00-0x1F为不可见字符，但\t例外(保留为可见字符)
                // 0x7F为不可见字符
                // 其他范围默认只有英文可见字符
                if ((ch <= 0x001F && ch != 0x0009) || ch >= 0x007F) {
                    // OkHttp rejects header values that contain characters at or below 0x1F other
                    // than tab, or at or above 0x7F. Each such character becomes '*', so "a\nb"
                    // becomes "a*b" and "é" becomes "*". replace covers every occurrence, and the
                    // length stays the same, so the loop index stays valid.
                    value = value.replace(ch, '*');
                }
            }
        }

        return value;
    }

    /**
     * 组织待加密的参数
     *
     * @param originalBody 原始body消息体
     * @return 待加密的参数
     */
    protected abstract Map<String, String> buildParams(Object originalBody);

    /**
     * 加密body消息体数据
     *
     * @param originalData 原始数据bytes
     * @param originalBody 原始body消息体
     * @return 加密后的数据bytes
     */
    protected abstract byte[] encryptBody(byte[] originalData, Object originalBody) throws RequestException;

    /**
     * 解密body消息体数据
     *
     * @param encryptData  加密后的数据bytes
     * @param originalBody 原始body消息体
     * @return 解密后的数据bytes
     */
    protected abstract byte[] decryptBody(byte[] encryptData, Object originalBody) throws RequestException;
}
