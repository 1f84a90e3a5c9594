/*
 * OkHttp interceptor that reports the outcome of each call to EagleEye, keyed by the trace id
 * carried in the request URL. intercept collects the URL path into an extension map, and for
 * v2/correct/math calls also the requested topic ids. It then proceeds with the call and sorts the
 * result into one of five cases: a thrown exception, an empty body, a JSON body whose code or
 * retCode is 000000, an error code, or a body that cannot be parsed. Each case ends in
 * reportEagleEvent, which adds fixed monitoring keys to the same map and commits the log. Because
 * reading the body consumes it, the response is rebuilt from the read bytes before it is returned.
 */
package com.iflytek.handwritelog;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.biz.http.RequestBodyUtils;
import com.iflytek.biz.http.errorreport.ExceptionUtils;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.eagleeye.EagleEye;
import com.iflytek.ebg.aistudy.aiability.check.CheckRequest;

import retrofit2.HttpException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 书写-日志拦截器
 *
 */
public class HandwriteLogInterceptor implements Interceptor {
    private static String TAG = "HandWriteLogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The URL comes from the call's original request. The trace id is read from the query
        // parameter whose name EagleEye's config supplies, and is null when that parameter is
        // absent.
        HttpUrl url = chain.call().request().url();
        String traceId = url.queryParameter(EagleEye.getConfig().traceIdUrlKey);
        String urlPath = url.encodedPath();
        // Extension map shared by every report made during this call; reportEagleEvent adds its
        // own keys to it.
        Map<String, Object> map = new HashMap<>();
        map.put("urlPath", urlPath);
        attachRequestBody(request, map, url.toString());
        Response mResponse;
        try {
            // If the call throws, it is reported as result code 2 for HttpException and 3 otherwise, then
            // rethrown so the caller still sees the failure.
            mResponse = chain.proceed(request);
        } catch (HttpException e) {
            Logger2.log(TAG, "occur httpexception");
            reportEagleEvent(traceId, "failure", "2", String.valueOf(e.code()), getStackTraceString(e), map);
            throw e;
        } catch (Exception e) {
            Logger2.log(TAG, "occur exception 111");
            reportException(traceId, e, map);
            throw e;
        }

        ResponseBody mResponseBody = mResponse.body();
        // A response without a body is returned untouched and nothing is reported.
        if (mResponseBody == null) {
            return mResponse;
        }
        //logger response
        String response = mResponse.body().string();
        // string() on the line above consumed the body, which is why a new body is built from
        // these bytes at the end.
        int httpCode = mResponse.code();
        // desc reflects only the HTTP status and is reported alongside the code taken from the
        // body.
        String desc = toStatusText(httpCode);
        //空数据
        if (TextUtils.isEmpty(response)) {
            // An empty body is reported with result code 3 and return code -2, whatever the HTTP
            // status.
            Logger2.log(TAG, "response string empty");
            reportEagleEvent(traceId, desc, "3", "-2", "", map);
        } else {

            try {
                // A body that is not a JSON object makes this constructor throw, and the catch
                // below reports it as a local exception.
                JSONObject jsonObject = new JSONObject(response);
                // btraceId is the server's own trace id from the body's traceId field, and is null
                // when that field is absent.
                String btraceId = getJsonString(jsonObject, "traceId");
                String code = getResponseCode(jsonObject);

                map.put("btraceid", btraceId);

                // Success means the body code is exactly 000000. For example, code 100001 is
                // reported with return code 100001, and a body with neither code nor retCode is
                // reported with an empty return code.
                if (isSuccessCode(code)) {
                    Logger2.log(TAG, "interface success");
                    reportEagleEvent(traceId, desc, "0", String.valueOf(httpCode), "", map);
                } else {
                    Logger2.log(TAG, "response error code");
                    // Without a server trace id, the whole raw body is attached as ddata so the
                    // failure can still be inspected.
                    if (TextUtils.isEmpty(btraceId)) {
                        map.put("ddata", response);
                    }
                    reportEagleEvent(traceId, desc, "3", code == null ? "" : code, "", map);
                }
            } catch (Exception e) {
                // Parse failures are reported with desc failure even when the HTTP status was 2xx.
                reportException(traceId, e, map);
            }

        }

        //generate new response
        String responseStr = response == null ? "" : response;
        // The rebuilt body keeps the original content type so that downstream readers can still
        // read the response consumed above.
        Response newResponse = mResponse.newBuilder()
                .body(ResponseBody.create(mResponseBody.contentType(), responseStr.getBytes()))
                .build();

        return newResponse;
    }

    /**
     * 将请求参数放到eagleeye
     *
     * @param request 请求
     * @param map     map
     * @param url     请求地址
     */
    private Request attachRequestBody(Request request, Map<String, Object> map, String url) {
        // Only v2/correct/math URLs are inspected. For them the body text is parsed as a
        // CheckRequest to record its topic ids, and a request with the same method and an
        // application/json body holding the same text is built and returned.
        if (!isMathCheckUrl(url) || map == null || request == null) {
            return request;
        }
        RequestBody requestBody = request.body();
        String requestBodyString = RequestBodyUtils.requestBodyToString(requestBody);
        putQuestionIds(map, GsonUtil.fromJson(requestBodyString, CheckRequest.class));
        RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/json"), requestBodyString.getBytes());
        return request.newBuilder().method(request.method(), newRequestBody).build();
    }

    /**
     * 批改接口，记录请求的题目ID<br>
     *
     * @param map          map
     * @param checkRequest 请求参数
     */
    private void putQuestionIds(Map<String, Object> map, CheckRequest checkRequest) {
        // Nothing is recorded when the body did not parse into a CheckRequest or has no topics.
        // Otherwise the ids are joined with semicolons, e.g. topics t1 and t2 give questionid
        // t1;t2.
        if (map == null || checkRequest == null) {
            return;
        }

        List<CheckRequest.TopicListBean> listBeans = checkRequest.getTopicList();
        if (!ListUtils2.isEmpty(listBeans)) {
            List<String> idList = new ArrayList<>();
            for (CheckRequest.TopicListBean topicListBean : listBeans) {
                idList.add(topicListBean.getTopicId());
            }
            if (!ListUtils2.isEmpty(idList)) {
                map.put("questionid", TextUtils.join(";", idList));
            }
        }

    }


    /**
     * 是否是成功的代码
     *
     * @param responseCode 相应代码
     * @return true：是成功的code
     */
    private boolean isSuccessCode(String responseCode) {
        // The comparison is on text, so a null code is never a success.
        return TextUtils.equals(responseCode, "000000");
    }

    /**
     * 获取json对象中字段code或retCode对应的字符串
     *
     * @param jsonObject json对象
     * @return code对应的字符串
     */
    private String getResponseCode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // code takes precedence; retCode is read only when code is missing or empty, and the
        // result is null when both are absent.
        String code = getJsonString(jsonObject, "code");
        if (TextUtils.isEmpty(code)) {
            code = getJsonString(jsonObject, "retCode");
        }

        return code;
    }

    /**
     * 是否是批改过程
     *
     * @param url url
     * @return true-批改过程
     */
    private boolean isMathCheckUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.contains("v2/correct/math")) {
            return true;
        }

        return false;
    }

    /**
     * 获取json中指定key对应的字符串
     *
     * @param json 对象
     * @param key  key
     * @return 字符串
     */
    private String getJsonString(JSONObject json, String key) {
        if (json == null) {
            return null;
        }

        String value = null;
        // getString throws when the key is absent, so the empty catch turns a missing key into a
        // null return.
        try {
            value = json.getString(key);
        } catch (Exception e) {
            //do nothings
        }

        return value;
    }

    /**
     * 上报异常
     *
     * @param traceId   追踪ID
     * @param exception 异常
     * @param map       扩展信息
     */
    private void reportException(String traceId, Exception exception, Map<String, Object> map) {
        if (exception == null) {
            return;
        }

        // Called both when proceed throws a non-HTTP exception and when the body cannot be parsed;
        // a null exception reports nothing.
        reportEagleEvent(traceId, "failure", "3", "-1", getStackTraceString(exception), map);

    }

    /**
     * 获取堆栈字符串
     *
     * @param throwable 异常
     * @return 堆栈字符串
     */
    private String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        return ExceptionUtils.getStackTrace(throwable, 512);
    }


    /**
     * 上报日志
     *
     * @param traceId    追踪ID
     * @param resultDesc 请求结果描述
     * @param resultCode 请求结果
     * @param returnCode 返回码
     * @param logInfo    日志信息
     * @param map        附加信息
     */
    void reportEagleEvent(String traceId, String resultDesc, String resultCode, String
            returnCode, String logInfo, Map<String, Object> map) {

        // Result codes used by callers are 0 for success, 2 when proceed throws HttpException and 3 for other
        // failures. Return code -1 marks a local exception and -2 an empty body.
        EagleEye.forceEnableEagleEye();
        EagleEye.updateLogStatue(traceId, resultDesc, resultCode, returnCode, logInfo);
        // map must not be null. The two monitoring keys overwrite any earlier values and remain in
        // the caller's map after the report.
        map.put("MONITOR_LOG_TYPE_KEY","xxjhandwritelog");
        map.put("MONITOR_LOG_EVENT_NAME_KEY", "FT111003");
        EagleEye.addLogExt(traceId, map);
        // The status and the extension map are both attached to traceId before commitLog is
        // called.
        EagleEye.commitLog(traceId);
    }

    /**
     * 请求返回码的状态码转文本
     *
     * @param code 状态码
     * @return 状态文本
     */
    private String toStatusText(int code) {
        // Only 200 to 299 count as success, so 304 and 500 both give failure.
        return code >= 200 && code < 300 ? "success" : "failure";
    }
}
