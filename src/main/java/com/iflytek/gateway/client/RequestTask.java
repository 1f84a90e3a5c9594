/*
 * Carries one ApiRequest through a blocking OkHttp call. run first fetches the server clock for
 * the host if needed. buildRequest serializes the body (protobuf or JSON, single or batch),
 * compresses and encrypts it, and adds X-Ca headers and a signature; sendRequest then picks the
 * https or the plain client. handleResponse reverses the pipeline (decrypt, decompress,
 * deserialize) and hands data or an ApiError either to the ResponseHandler as a message or
 * straight to the request's callback, depending on the flag given at construction. The request
 * object is shared state: buildRequest stores the timestamp that decrypt later uses as the XOR
 * key, and timeouts raise its retry count before it is resubmitted.
 */
package com.iflytek.gateway.client;

import android.os.Message;
import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.cgb.gw.batch.nano.BatchReq;
import com.iflytek.cgb.gw.batch.nano.BatchResp;
import com.iflytek.gateway.callback.ResponseCallback;
import com.iflytek.gateway.env.Stage;
import com.iflytek.gateway.error.ApiError;
import com.iflytek.gateway.error.ErrorCode;
import com.iflytek.gateway.log.GatewayLogger;
import com.iflytek.gateway.model.ApiRequest;
import com.iflytek.gateway.model.BatchRequest;
import com.iflytek.gateway.model.SubRequest;
import com.iflytek.gateway.response.ApiResponse;
import com.iflytek.gateway.response.SubResponse;
import com.iflytek.util.codec.CipherUtils;
import com.iflytek.util.codec.GzipUtils;
import com.iflytek.util.codec.ReflectUtils;
import com.iflytek.util.codec.Signer;
import com.iflytek.util.codec.base.Base64Codec;
import com.iflytek.util.codec.base.StringCodec;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Http执行任务
 *
 */
public class RequestTask implements Runnable {

    final ApiClient client;

    private ResponseHandler handler;

    ApiRequest request;

    /**
     * Set from the constructor's isAsync argument. When true (tasks from ApiClient.execute),
     * results go out as handler messages; when false (executeSync), the callback is called
     * directly.
     */
    private boolean sync = false;

    public RequestTask(ApiClient client, ApiRequest request, boolean isAsync){
        this.client = client;
        // One handler per task, bound to this task; deliverError and handleResponse post to it
        // using message codes 1 and 2.
        this.handler = new ResponseHandler(this);
        this.request = request;
        this.sync = isAsync;
    }

    @Override
    public void run() {

        // Only a request to a host with no stored offset takes the sync path. syncTime ends in
        // sendRequest on every outcome, so the request is still sent.
        if(client.adjustTime && client.timeOffsets.get(request.getHost()) == null) {
            GatewayLogger.log("Start to adjust time!");

            syncTime(request);
        }
        else {
            sendRequest();
        }
    }

    private void sendRequest() {
        Request httpRequest = buildRequest(request);
        OkHttpClient httpClient = null;
        // The scheme match is exact and case-sensitive; any value other than "https" uses the
        // plain client.
        if ("https".equals(request.getScheme())) {
            if(client.sslClient ==  null) {
                // This exception propagates out of run instead of reaching the callback.
                throw new IllegalArgumentException("sslSocketFactory & hostnameVerifier must not be null");
            }
            httpClient = client.sslClient;
        }
        else {
            httpClient = client.httpClient;
        }

        try {
            // Blocks the current thread; from here on, handleResponse owns the response.
            Response httpResponse = httpClient.newCall(httpRequest).execute();
            handleResponse(httpResponse);
        } catch (IOException e) {
            handleException(e);
        }
    }

    private void syncTime(ApiRequest apiRequest) {

        String protocol = "http";
        // The clock is always fetched over plain http from /time on the request's host, whatever
        // scheme the request itself uses.
        String url = protocol + "://" + apiRequest.getHost() + "/time";

        Request httpRequest = new Request.Builder().url(url).build();
        try {
            Response httpResponse = client.httpClient.newCall(httpRequest).execute();
            GatewayLogger.log("adjust time onResponse! ");
            String serverTime = null;
            if (httpResponse.body() != null ) {
                // The body is read as a decimal millisecond count. An empty body stores no offset,
                // and the request then goes out with the local wall-clock time.
                serverTime = httpResponse.body().string();
            }
            if(!StringCodec.isEmpty(serverTime)) {
                GatewayLogger.log("adjust time success! server time : " + serverTime);

                //解析服务器时间
                long stime = 0;
                try {
                    // A non-numeric body sends the request without storing an offset. Worked
                    // example of the stored offset: the server says 5000000 while elapsedRealtime
                    // is 2000, so 4998000 is stored; buildRequest later adds it to the uptime at
                    // that moment, e.g. 3000 gives timestamp 5001000. Uptime is used instead of
                    // wall-clock time, so changes to the device clock do not affect it.
                    stime = Long.parseLong(serverTime);
                }
                catch (Exception e) {
                    GatewayLogger.log("parse time fail!");
                    sendRequest();
                    return;
                }

                //获取本机启动到现在的时间
                long etime = SystemClock.elapsedRealtime();

                //保存服务端与本机的时间差
                client.timeOffsets.put(apiRequest.getHost(), (stime-etime));
            }
            // Reached after an offset was stored or the body was empty; the IOException branch
            // below also still sends the request.
            sendRequest();
        } catch (IOException e) {
            GatewayLogger.log("adjust time fail!" + e.toString());
            sendRequest();
        }
    }

    private void handleResponse(Response httpResponse) {
        GatewayLogger.log("success!");
        int httpStatusCode = httpResponse.code(); //http 返回码
        // Any 2xx or 3xx status counts as success, e.g. 304 is decoded like 200, while 404 becomes
        // a STATUS_CODE error.
        if (httpStatusCode >= 200 && httpStatusCode < 400) { //code 值落于区间,视为成功
            byte[] respBody = null;
            try {
                // A failure here is only logged; respBody stays null and becomes a SERVER error
                // below.
                respBody = httpResponse.body().bytes(); //网络请求的响应
            } catch (Exception e) {
                GatewayLogger.log(e);
            }

            Object data = null;
            byte[] uncompressData = null;
            if (respBody == null) {
                data = new ApiError(ErrorCode.SERVER,"response data is null.");
            }
            else {
                // Uses the timestamp that buildRequest stored on the request, which the XOR mode
                // needs as its key. decrypt returns null on any failure.
                uncompressData = decrypt(request.getEncryptMode(),
                        request.getCompressMode(), respBody, request.getTimestamp()); //解压缩/解密,获得数据

                if (uncompressData != null) {
                    // The deserializers return an ApiError instead of throwing, so the instanceof
                    // check below also catches parse failures.
                    data = deserializeResponse(uncompressData, request); //解析
                } else {
                    data = new ApiError(ErrorCode.DECRYPT_FAIL, "Decrypt fail!");
                }
            }

            if (data instanceof ApiError) {
                ApiError error = (ApiError) data;
                // On error, the raw, still-encrypted body is attached; on success, the decoded
                // bytes are.
                ApiResponse response = buildResponse(respBody, null, httpResponse); //响应包装类
                error.setStatusCode(httpResponse.code());
                error.setResponse(response);
                this.deliverError(error); //失败,回调
            }
            else {
                ApiResponse response = buildResponse(uncompressData, data, httpResponse);
                // Message 1 carries Object[]{data, response} for the handler; the other path calls
                // the callback on this thread.
                if (sync) {
                    Message m = handler.obtainMessage();
                    m.what = 1;
                    m.obj = new Object[]{data, response};
                    handler.sendMessage(m);
                } else {
                    try {
                        request.getCallback().onSuccess(data, response);
                    } catch (ClassCastException e) {
                        ApiError error = new ApiError(ErrorCode.CLASS_CAST_FAIL, "Class cast fail！");
                        error.setStatusCode(response.getStatusCode());
                        error.setResponse(response);
                        request.getCallback().onError(error);
                    }
                }
            }
        }
        //http 码不在200-400 之间, 也是失败
        else {
            ApiError error = new ApiError();
            error.setStatusCode(httpResponse.code());
            error.setMessage(httpResponse.message());
            error.setErrorCode(ErrorCode.STATUS_CODE);
            // Closed here because the body is not read on this path.
            httpResponse.close();
            this.deliverError(error);
            return;
        }
    }

    private void handleException(IOException e) {
        GatewayLogger.log("fail! ErrorType:" + e);
        int maxRetry = request.getMaxRetries();
        int retry = request.getRetryCount();

        // Only socket timeouts are retried. With maxRetries 2, the first timeout sets the count to
        // 1 and the second sets it to 2; the third fails the check and delivers OKHTTP_INTERNAL.
        if(e instanceof SocketTimeoutException && retry < maxRetry) {
            request.setRetryCount(++retry);
            GatewayLogger.log("Time out! ApiGateWay SDK try to send request again!");
            if (sync) {
                // The same ApiRequest, with its raised count, goes into a new task in the same
                // delivery mode as this one; that task rebuilds the timestamp, nonce and
                // signature.
                client.execute(request);
            } else {
                client.executeSync(request);
            }
        } //非超时或重试次数用完
        else {
            this.deliverError(new ApiError(ErrorCode.OKHTTP_INTERNAL, "okhttp internal ioexception:" + e.getCause()));
        }
    }

    private void deliverError(ApiError error){
        // Message 2 carries the ApiError; otherwise onError runs on the current thread.
        if (sync) {
            Message m = handler.obtainMessage();
            m.what = 2;
            m.obj = error;
            handler.sendMessage(m);
        }
        else {
            request.getCallback().onError(error);
        }
    }

    /**
     * 构建ApiResonse
     * @param rawData 原始数据
     * @param parsedData 解析后的数据
     * @return apiResponse
     */
    private ApiResponse buildResponse(byte [] rawData, Object parsedData, Response response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.setData(parsedData);
        apiResponse.setRawBytes(rawData);

        apiResponse.setStatusCode(response.code());

        // OkHttp reports -1 for unknown lengths, and that value is stored as is; the int cast
        // truncates lengths beyond the int range.
        int requestLen = 0, responseLen = 0;
        if (response.request() != null) {
            try {
                apiResponse.setUrl(response.request().url().url().toString());
                apiResponse.setMethod(response.request().method());
                if (response.request().body() != null) { //请求长度
                    requestLen = (int) response.request().body().contentLength();
                }
                if (response.body() != null) { //响应长度
                    responseLen = (int) response.body().contentLength();
                }
            } catch (Exception e) {
                GatewayLogger.log("parse request length IOException.");
            }
        }

        apiResponse.setResponseLength(responseLen);
        apiResponse.setRequestLength(requestLen);

        //headers
        Headers headers = response.headers();
        Map<String, String> respHeaders = new HashMap<String, String>();
        if (headers != null) {
            for (int i=0, size=headers.size(); i<size; i++) {
                // Names are stored lower-cased, so callers look headers up in lower case; entries
                // with an empty name or value are left out.
                String name = headers.name(i) == null ? null : headers.name(i).toLowerCase(Locale.US);
                String value = headers.value(i);
                if(!StringCodec.isEmpty(name) && !StringCodec.isEmpty(value)) {

                    respHeaders.put(name, value);

                    // the name is lower-cased above, so compare without case
                    if(name.equalsIgnoreCase("X-Ca-Error-Code") &&
                            value.equals("9004")){
                        // Dropping the host's offset makes the next task for that host sync the
                        // clock again in run.
                        client.timeOffsets.remove(request.getHost());
                    }
                }
            }
        }
        apiResponse.setHeaders(respHeaders);

        return apiResponse;
    }


    /**
     * 构建httpRequest
     * @param request apiRequest
     * @return okhttp3.Request
     */
    private Request buildRequest(ApiRequest request) {
        GatewayLogger.log("Start to build request!");
        String method = request.getMethod();
        int compressMode = request.getCompressMode();
        int encryptMode = request.getEncryptMode();
        int format = request.getFormat();
        String group = request.getGroup();
        String api = request.getApi();
        String version = request.getVersion();
        Stage stage = request.getStage();
        String host = request.getHostHeader();
        String isMock = request.isMock() ? "true" : "false";
        byte[] body = serializeBody(request);

        String path = String.valueOf(request.getUrl());
        String url = path;
        Map<String, String> headers = new HashMap<String, String>();

        String timestamp;

        // With an offset, the timestamp is device uptime plus the stored difference, i.e. the
        // estimated server time in ms; without one, it is the local wall clock.
        Long offset = client.timeOffsets.get(request.getHost());
        if(offset != null){
            long timeOffset = SystemClock.elapsedRealtime() + (long)offset;
            timestamp=String.valueOf(timeOffset);
        }else{
            timestamp = String.valueOf(System.currentTimeMillis());
        }
        // Stored on the request because decrypt needs the same string as the XOR key for the
        // reply.
        request.setTimestamp(timestamp);
        headers.put("X-Ca-Timestamp", timestamp);
        // Renders the same instant as US-locale text in the device's default time zone.
        String strDate = formatDate(timestamp);
        headers.put("Date", strDate);
        headers.put("Host", request.getHost());
        headers.put("User-Agent", "ANDROID-SDK");

        //请求类型/响应类型
        if(format == 0){
            headers.put("Content-Type", "application/pb"); //数据格式

            headers.put("Accept", "application/pb"); //期望响应的数据格式
        }
        else {
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");
        }
        // getStage() must return a non-null Stage, because name() is called on it.
        headers.put("X-Ca-Stage", stage.name()); // stage

        headers.put("X-Ca-Version", version); // version


        headers.put("X-Ca-Appid", client.appId);
        //认证
        headers.put("X-Ca-AccessKey", client.accessKey);
        // 唯一随机数
        headers.put("X-Ca-Nonce", UUID.randomUUID().toString());

        // A batch request always sends X-Ca-Api "batch" and lists the sub-API names in order, e.g.
        // subs a, b, c give "a,b,c"; no group header is sent.
        if (request.isBatch()) { //多条请求合并成一条
            List<SubRequest> subRequests = ((BatchRequest)request.getBody()).getRequests();
            //此处使用batch做API，只需要设置API为batch即可，此处为固定值
            headers.put("X-Ca-Api", "batch");
            StringBuilder strApis = new StringBuilder();
            for (int i = 0, len=subRequests.size(); i < len; i++) {
                SubRequest sub = subRequests.get(i);
                if (i != 0) {
                    strApis.append(",");
                }
                strApis.append(sub.getApi());
            }
            headers.put("X-Ca-BatchReq-Apis", strApis.toString());
        }
        else {
            if (group != null) { //分组id
                headers.put("X-Ca-Group", group);
            }
            if (api != null) {
                headers.put("X-Ca-Api", api);
            }
        }

        // Overwrites the Host set above with getHostHeader(), which is the value that gets signed
        // and sent.
        headers.put("Host", host);
        headers.put("X-Ca-Mock", isMock);

        // The body is compressed before it is encrypted; decrypt undoes the two steps in reverse
        // order.
        byte[] uploadData = encrypt(encryptMode, compressMode, body, timestamp);  //压缩/加密

        if (uploadData != null) {  //headers里面加一个md5
            // MD5 of the bytes actually sent, so it covers the compressed and encrypted form.
            headers.put("Content-MD5", Signer.contentMd5(uploadData));
        }

        String queryString = null;
        byte[] queryBytes = uploadData;

        // Bodiless methods carry the payload Base64-encoded as an extra path segment instead, so
        // the payload falls inside the signed path.
        if (method.equals("GET")
                || method.equals("DELETE")
                || method.equals("HEAD") ) {
            if (queryBytes == null) {
                queryString = null;
            } else {
                queryString = Base64Codec.encode(queryBytes);
            }
            url = path + "/" + queryString;
        }

        Map<String, String> customHeaders = request.getExtraHeaders();
        if (customHeaders != null && !customHeaders.isEmpty()) {
            // Added before signing, so the signature covers them, and they replace any built-in
            // header of the same name.
            headers.putAll(customHeaders);
        }

        String relativeUri = client.getUrlPath(url); //根据url 获取资源路径
        // Anything added to headers after this point (the signature and the signed-header list) is
        // not covered by the signature.
        String signer = Signer.sign(method, relativeUri, headers, client.accessKeySecret);  //签名
        headers.put("X-Ca-Signature", signer); //headers 加上签名标识

        String signedHeaders = buildSignHeaders(headers);
        headers.put("X-Ca-Signature-Headers", signedHeaders);

        StringBuilder headerStr = new StringBuilder();

        headerStr.append("headers :\n");
        Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Headers.of rejects null names and values, so such entries (and empty ones) are
            // removed here; the rest are collected only for the debug log.
            if(entry == null || StringCodec.isEmpty(entry.getKey()) || StringCodec.isEmpty(entry.getValue())){
                iterator.remove();
            }else{
                headerStr.append(entry.getKey());
                headerStr.append(":");
                headerStr.append(entry.getValue());
                headerStr.append("\n");
            }
        }

        GatewayLogger.log("url:" + url);
        GatewayLogger.log("path:" + relativeUri);
        if(GatewayLogger.isEnabled())
            GatewayLogger.log(headerStr.toString());

        return buildHttpRequest(url, method, headers, uploadData);
    }

    /**
     * 根据apiRequest从其body里面获得数据, 转化为bytes
     */
    private byte[] serializeBody (ApiRequest request) {
        // Dispatches on isBatch; a batch request's body must be a BatchRequest.
        if (request.isBatch()) {
            return serializeBatch(request);
        }
        return serializeSingle(request);
    }

    private Object deserializeResponse(byte[] data, ApiRequest request) {
        if (request.isBatch()) {
            return parseBatchResponse(data, request);
        } else {
            return deserializeSingle(data, request);
        }
    }

    private byte[] serializeSingle(ApiRequest request) {
        // Format 0 is protobuf; any other value is treated as JSON here.
        if (request.getFormat() == 0) {
            return serializePb(request.getBody());  //序列化(pb 工具类), 数据类 转化为字节数组,用于请求发送
        }
        return serializeJson(request.getBody());
    }

    /**
     * 合并请求
     */
    private byte[] serializeBatch(ApiRequest request) {
        GatewayLogger.log("merge request");
        byte[] map = null;
        List<SubRequest> subRequests = ((BatchRequest)request.getBody()).getRequests();
        // Only format 0 builds a batch payload; for other formats this method returns null.
        if (request.getFormat() == 0) {
            BatchReq.BatchRequest pb = new BatchReq.BatchRequest();
            pb.items = new BatchReq.SubReqItem[subRequests.size()];
            for (int i=0; i < subRequests.size(); i++) {
                SubRequest sub =  subRequests.get(i);
                BatchReq.SubReqItem item = new BatchReq.SubReqItem();
                int format = sub.getFormat();
                item.group = sub.getGroup();
                item.api = sub.getApi();
                item.version = sub.getVersion();
                item.method = sub.getMethod();
                item.queryString = sub.getQueryString();
                // Each sub request is serialized by its own format, 0 for protobuf and 1 for JSON;
                // any other value leaves item.data unset.
                if (format == 0) {
                    item.data = serializePb(sub.getBody());
                }else if (format == 1) {
                    item.data = serializeJson(sub.getBody());
                }
                pb.items[i] = item;
            }
            map = serializePb(pb);
        }

        return map;
    }

    private Object deserializeSingle(byte[] data, ApiRequest request) {
        ResponseCallback callback = request.getCallback();
        Type type = null;
        // An explicit response type wins. Otherwise the first type argument of the callback's
        // ResponseCallback is used, e.g. a ResponseCallback<Foo> subclass yields Foo.
        if (request.getResponseType() != null) {
            type = request.getResponseType();
        }
        else {
            Type [] typeArgs = ReflectUtils.resolveGenericTypes(callback, ResponseCallback.class);
            if (typeArgs != null && typeArgs.length > 0) {
                type = typeArgs[0];
            }
        }

        // No resolvable type gives UNSERIALIZE_FAIL. Protobuf also requires the type to be a Class
        // rather than a parameterized type.
        if (type != null) {
            if (request.getFormat() == 0) {
                return deserializePb(data, (Class) type);
            }
            else {
                return deserializeJson(data, type);
            }
        }
        else {
            return new ApiError(ErrorCode.UNSERIALIZE_FAIL,"unserialize fail");
        }
    }

    private List<SubResponse> parseBatchResponse(byte[] data, ApiRequest request) {
        List<SubResponse> subResponses = new ArrayList<SubResponse>();
        List<SubRequest> subRequests = ((BatchRequest)request.getBody()).getRequests();
        if  (request.getFormat() == 0) {
            BatchResp.BatchResponse b = (BatchResp.BatchResponse) deserializePb(data, BatchResp.BatchResponse.class);
            // Response items are paired with sub requests by index, so the reply must follow the
            // request order and hold no more items than were sent.
            for (int i=0; i < b.items.length; i++) {
                BatchResp.SubResItem item = b.items[i];
                SubRequest subRequest = subRequests.get(i);
                int format = subRequest.getFormat();
                Object respData = null;
                if (format == 0) {
                    respData = deserializePb(item.data, (Class)subRequest.getResponseType());
                }
                else if (format == 1) {
                    respData = deserializeJson(item.data, subRequest.getResponseType());
                }
                SubResponse subResponse = new SubResponse();
                subResponse.setGroup(item.group);
                subResponse.setApi(item.api);
                subResponse.setVersion(item.version);
                subResponse.setRetCode(item.retCode);
                subResponse.setRetDesc(item.retDesc);
                subResponse.setData(respData);
                subResponses.add(subResponse);
            }
        }

        // Batch formats other than protobuf return an empty list.
        return subResponses;
    }

    private byte[] serializePb(Object data) {
        GatewayLogger.log("serialize pb data");
        byte [] bytes = null;
        // Only nano-protobuf messages are accepted; anything else throws.
        if (data instanceof  MessageNano) {
            bytes = MessageNano.toByteArray((MessageNano)data);
        }
        else {
            IllegalArgumentException error = new IllegalArgumentException("The data is incorrent Protobuf data");
            GatewayLogger.log(error);
            throw error;
        }
        return bytes;
    }

    private Object deserializePb(byte[] data, Class type) {
        GatewayLogger.log("unserialize pb data, class=" + type);
        if (MessageNano.class.isAssignableFrom(type)) {
            try {
                // Calls the message class's static parseFrom(byte[]) by reflection; a parse
                // failure becomes UNSERIALIZE_FAIL instead of an exception.
                Method m = type.getDeclaredMethod("parseFrom", byte[].class);
                m.setAccessible(true);
                GatewayLogger.log(new String(data));
                return m.invoke(null, new Object[]{data});
            }
            catch(Exception error) {
                GatewayLogger.log(error);
                error.printStackTrace();
                return new ApiError(ErrorCode.UNSERIALIZE_FAIL,"unserialize fail");
            }
        }
        else {
            IllegalArgumentException error = new IllegalArgumentException("The data is incorrent Protobuf data");
            GatewayLogger.log(error);
            throw error;
        }
    }

    private byte[] serializeJson(Object data) {
        GatewayLogger.log("serialize json data");
        String json =  client.gson.toJson(data);
        GatewayLogger.log(json);
        // getBytes uses the platform default charset; deserializeJson logs the body as UTF-8 but
        // parses it with the default charset.
        return json != null ? json.getBytes() : null;
    }

    private Object deserializeJson(byte[] data, Type type) {
        Object result = null;
        try {
            GatewayLogger.log("unserialize json data");
            GatewayLogger.log(new String(data, "UTF-8"));
            // Both raw classes and generic types (e.g. List<Foo>) reach gson; any error becomes
            // UNSERIALIZE_FAIL.
            if (type instanceof Class) {
                result = client.gson.fromJson(new String(data), (Class) type);
            }else{
                result = client.gson.fromJson(new String(data), type);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            GatewayLogger.log(e);
            ApiError apiError = new ApiError(ErrorCode.UNSERIALIZE_FAIL,"unserialize fail");
            result = apiError;
        }
        return result;
    }

    /**
     * 把以X-Ca-开头的参数名称按顺序用逗号拼接，不包括X-Ca-Signature
     * @param headers     map
     * @return string
     */
    private String buildSignHeaders(Map<String, String> headers) {
        // The TreeMap sorts names in case-sensitive String order, e.g. X-Ca-Timestamp, X-Ca-Api
        // and Date give "X-Ca-Api,X-Ca-Timestamp". A null map returns null.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        String param = null;
        if (headers != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey().startsWith("X-Ca-") &&  //X-Ca-
                    entry.getKey() != "X-Ca-Signature") { // != X_CA_SIGNATURE
                    treeMap.put(entry.getKey(), entry.getValue());
                }
            }
            int index = 0;
            for (Map.Entry<String, String> entry : treeMap.entrySet()) {
                if (index != 0) {
                    builder.append(",");
                }
                builder.append(entry.getKey());
                index++;
            }
            param = builder.toString();
        }
        return param;
    }

    private Request buildHttpRequest(String url, String method, Map<String, String> headers, byte[] uploadData) {
        Request.Builder reqBuilder = new Request.Builder().url(url); //请求链接
        Headers headerBuilder = Headers.of(headers); //添加 headers
        reqBuilder.headers(headerBuilder);

        // GET, DELETE and HEAD send no body; POST and PUT send uploadData; any other method yields
        // null.
        if (method.equals("GET")) {
            return reqBuilder.get().build();
        }else if (method.equals("DELETE")) {
            return reqBuilder.delete().build();
        }else if (method.equals("HEAD")) {
            return reqBuilder.head().build();
        }
        else if (method.equals("POST")) {
            reqBuilder.post(RequestBody.create(MediaType.parse("Content-Type"), uploadData));
            return reqBuilder.build();
        } else if (method.equals("PUT")) {
            reqBuilder.put(RequestBody.create(MediaType.parse("Content-Type"), uploadData));
            return reqBuilder.build();
        }
        return null;
    }

    private byte[] encrypt(int encryptMode, int compressMode, byte[] body, String timestamp) {
        byte[] uploadBytes = body;
        if (compressMode == 1) { //压缩
            uploadBytes = GzipUtils.compress(uploadBytes);
        }
        // DES 加密
        if (encryptMode == 2) {
            GatewayLogger.log("encryption mode : des");
            // DES uses the first 8 bytes of accessKeySecret in its default-charset encoding, so a
            // shorter secret is rejected before encrypting.
            if (client.accessKeySecret.getBytes().length < 8) {
                IllegalArgumentException error = new IllegalArgumentException("accessKeySecret's length must be greater than 7 !");
                GatewayLogger.log(error);
                throw error;
            }
            byte key[] = new byte[8];
            System.arraycopy(client.accessKeySecret.getBytes(), 0, key, 0, 8);
            uploadBytes = CipherUtils.desEncrypt(uploadBytes, key);
        }
        // 异或加密
        else if (encryptMode == 1) {
            GatewayLogger.log("encryption mode : xor");
            // XOR uses the timestamp string's bytes as its key, the same value sent as
            // X-Ca-Timestamp.
            byte[] dataKey = timestamp.getBytes();
            uploadBytes = CipherUtils.xorCipher(uploadBytes, dataKey);
        }
        //不加密
        else if(encryptMode == 0){
            // Unknown modes also leave the bytes unchanged, just without this log line.
            GatewayLogger.log("encryption mode : none");
        }
        return uploadBytes;
    }

    private byte[] decrypt(int encryptMode, int compressMode, byte[] data, String timestamp)
    {
        // Any failure, including a short key or bad gzip data, yields null, which handleResponse
        // reports as DECRYPT_FAIL. An unknown encrypt mode without compression also yields null.
        byte[] result = null;
        try {
            if (encryptMode == 2) {  //用 accessSecret 解密
                if (client.accessKeySecret.getBytes().length < 8) {
                    throw new IllegalArgumentException("accessKeySecret's length must be greater than 7 !");
                }
                byte key[] = new byte[8];
                System.arraycopy(client.accessKeySecret.getBytes(), 0, key, 0, 8);
                result = CipherUtils.desDecrypt(data, key);

            } else if (encryptMode == 1) {
                byte[] dataKey = timestamp.getBytes();
                result = CipherUtils.xorCipher(data, dataKey);

            } else if (encryptMode == 0) {
                result = data;
            }

            if (compressMode == 1) { //解压缩
                result = GzipUtils.decompress(result);
            }
        }catch(Exception error){
            result = null;
        }

        return result;
    }

    private String formatDate(String ts) {
        // ts must be a decimal millisecond string, as buildRequest produces; otherwise
        // Long.parseLong throws.
        long timestamp = Long.parseLong(ts);
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        return sdf.format(date);
    }
}
