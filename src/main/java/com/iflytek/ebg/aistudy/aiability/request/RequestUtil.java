/*
 * Sends JSON requests for the ability layer over one shared OkHttpClient and returns the parsed
 * response as an Observable. request looks up the token for the url's host. post makes the
 * blocking HTTP call and turns bad answers into exceptions. The retry step uses the token-overdue
 * exception to refresh the token once, and each attempt carries its own trace id in the query.
 */
package com.iflytek.ebg.aistudy.aiability.request;

import android.net.Uri;

import com.iflytek.ebg.aistudy.aiability.auth.AuthHelper;
import com.iflytek.ebg.aistudy.aiability.base.BaseRequest;
import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;
import com.iflytek.ebg.aistudy.aiability.base.exception.EmptyResponseException;
import com.iflytek.ebg.aistudy.aiability.base.exception.ErrorResponseException;
import com.iflytek.ebg.aistudy.aiability.base.exception.HttpErrorResponseException;
import com.iflytek.ebg.aistudy.aiability.log.ExceptionLogManager;
import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;
import com.iflytek.ebg.aistudy.aiability.util.LogUtil;
import com.iflytek.printer.url.UrlAddresses;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts ability requests as JSON. Each request first takes the access token of its host from
 * AuthHelper and sends it in the "token" header; an answer saying the token is overdue clears the
 * cached token and the request is sent once more with a new one.
 */
public class RequestUtil {
    private static final String TAG = "RequestUtil";
    private static final String HEADER_TOKEN = "token";

    protected static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by all requests; both the setter and the getter hold the class lock while they use
     * it.
     */
    private static OkHttpClient sClient;

    /**
     * The client all ability requests go through; without one set, a client with 30 s timeouts is
     * made on first use.
     */
    public static synchronized void setupHttpClient(OkHttpClient client) {
        sClient = client;
    }

    protected static synchronized OkHttpClient getHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * Adds a new trace id under the key AIAbilityBaseData.getUrlTrackIdKey() to the query, so the
     * server log of one call can be found.
     */
    protected static String addTrackIdToUrl(String url) {
        // A UUID without dashes, 32 hex characters. It is joined with & when the url already has a
        // query and with ? otherwise, so both "a?b=1" and "a" stay valid.
        String traceId = UUID.randomUUID().toString().replace("-", "");
        return url + (url.contains("?") ? "&" : "?") + AIAbilityBaseData.getUrlTrackIdKey() + "=" + traceId;
    }

    public static Observable<BaseResponse> request(final String url, final BaseRequest request,
                                                   final Class<? extends BaseResponse> responseClass) {
        // The host selects the AuthHelper instance, so each server keeps its own token.
        final String domainName = Uri.parse(url).getHost();
        // defer runs the token lookup at subscription, and again when retry resubscribes, so the
        // second attempt fetches a new token after clearToken.
        return Observable.defer(() -> AuthHelper.getInstance(domainName).getToken())
                .map(token -> post(url, request, token, responseClass))
                .retry(1, throwable -> {
                    if (throwable instanceof TokenOverdueException) {
                        AuthHelper.getInstance(domainName).clearToken();
                        return true;
                    }
                    return false;
                })
                .doOnError(throwable -> ExceptionLogManager.getInstance().logError(throwable));
    }

    private static BaseResponse post(String url, BaseRequest request, String token,
                                     Class<? extends BaseResponse> responseClass) throws Exception {
        // The trace id is added per attempt, so a retried call has a different id from the first.
        String requestUrl = addTrackIdToUrl(UrlAddresses.rebase(url));
        String json = GsonUtils.toJson(request);
        LogUtil.d(TAG, "request " + requestUrl);
        Request httpRequest = new Request.Builder()
                .url(requestUrl)
                .header(HEADER_TOKEN, token)
                .post(RequestBody.create(JSON, json))
                .build();
        // execute blocks the calling thread. try-with-resources closes the response on every path,
        // including the throws below.
        try (Response response = getHttpClient().newCall(httpRequest).execute()) {
            if (!response.isSuccessful()) {
                HttpErrorResponseException exception = new HttpErrorResponseException(url,
                        request.getRequestId(), "http " + response.code());
                exception.httpCode = response.code();
                throw exception;
            }
            ResponseBody body = response.body();
            // string reads the whole body. A missing or empty body parses to null and ends as
            // EmptyResponseException.
            String text = body == null ? null : body.string();
            BaseResponse baseResponse = GsonUtils.changeJsonToBean(text, responseClass);
            if (baseResponse == null || baseResponse.getCode() == null) {
                throw new EmptyResponseException(url, request.getRequestId(), "empty response");
            }
            // Checked before isSuccess so that an overdue answer raises the exception the retry
            // predicate looks for. An ErrorResponseException here would end the stream instead.
            if (baseResponse.isTokenOverdue()) {
                throw new TokenOverdueException();
            }
            if (!baseResponse.isSuccess()) {
                ErrorResponseException exception = new ErrorResponseException(url,
                        request.getRequestId(), "code " + baseResponse.getCode());
                exception.respCode = baseResponse.getCode();
                exception.traceId = baseResponse.getTraceId();
                throw exception;
            }
            return baseResponse;
        }
    }

    /**
     * The server no longer accepts the token that was sent.
     */
    static class TokenOverdueException extends RuntimeException {
        TokenOverdueException() {
            super("token overdue");
        }
    }
}
