/*
 * Adapts the gateway client's ResponseCallback to one GatewayJsonRequest. It checks and clears the
 * request's sending flag so that a reply arriving after a timeout or an earlier outcome is
 * dropped, and it cancels the timeout. It then records gateway and business codes in the request's
 * monitor map and routes the outcome to notifySuccess2 or notifyError2. A non-empty
 * GatewayJsonRequest.pendingTag replaces whatever arrived with a parsed mock result, on both the
 * success and the failure path.
 */
package com.iflytek.easytrans.common.gateway;

import android.text.TextUtils;

import com.iflytek.easytrans.common.gateway.entities.BaseResponse;
import com.iflytek.easytrans.common.gateway.error.ErrorCategory;
import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.easytrans.core.util.misc.StringUtils;
import com.iflytek.gateway.callback.ResponseCallback;
import com.iflytek.gateway.error.ApiError;
import com.iflytek.gateway.response.ApiResponse;

class RequestCallback implements ResponseCallback {

    final GatewayJsonRequest request;

    RequestCallback(GatewayJsonRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Object o, ApiResponse apiResponse) {
        // The gateway client passes a raw Object here; it must be a BaseResponse or the cast
        // throws.
        handleResult((BaseResponse<?>) o, apiResponse);
    }

    public void handleResult(BaseResponse<?> result, ApiResponse apiResponse) {
        // Shares this guard with onError and TimeoutTask: a cleared flag means a timeout or an
        // earlier callback has already reported an outcome.
        if (!request.sending.get()) {
            LogUtil2.debug("GatewayJsonRequest", "onResult()| not requesting(maybe time out), return");
            return;
        }
        request.sending.set(false);
        request.cancelTimeout();

        final long wasteTime = System.currentTimeMillis() - request.startTime;

        LogUtil2.debug(request.getTag(), "onResult()| wasteTime= " + wasteTime + " , result= " + result);

        // 当用户配置了mock数据时，使用mock数据返回，用于测试
        if (!StringUtils.isEmpty(GatewayJsonRequest.pendingTag)) {
            LogUtil2.debug("GatewayJsonRequest", "onResult()| use mock result for test, sMockResult= "
                    + GatewayJsonRequest.pendingTag);

            // The mock JSON is parsed with the request's result type and the real result is
            // discarded; mock text that is not valid JSON makes Gson throw here.
            result = JsonUtils.fromJson(GatewayJsonRequest.pendingTag, request.buildResultType());
        }

        String errorDetails = request.extractErrorDetails(apiResponse);

        // 处理网关异常
        if (apiResponse != null && apiResponse.getHeaders() != null) {
            LogUtil2.debug("GatewayJsonRequest", "onResult()| response headers=" + apiResponse.getHeaders());

            String errorCode = apiResponse.getHeaders().get("x-ca-error-code");
            String requestId = apiResponse.getHeaders().get("x-ca-request-id");

            request.monitorLogMap.put("gatewayCode", errorCode);
            request.monitorLogMap.put("httpCode", String.valueOf(apiResponse.getStatusCode()));
            request.monitorLogMap.put("gatewayRequestId", requestId);

            if (!TextUtils.equals(errorCode, "2001")) {
                request.notifyError2(errorCode, "", "", request.monitorLogMap, ErrorCategory.BIZ);
                return;
            }
        }

        // A null body, whether real or mock, is reported as 900001 together with the extracted
        // error details.
        if (result == null) {
            request.monitorLogMap.put("libErrorCode", "900001");

            request.notifyError2("900001", "result empty", errorDetails,
                    request.monitorLogMap, ErrorCategory.BIZ);

            return;
        }

        request.monitorLogMap.put("returnCode", result.getCode());
        request.monitorLogMap.put("responseId", result.getTraceId());

        // 处理业务错误码
        if (!result.isSuccess()) {
            request.notifyError2(result.getCode(), result.getMessage(), errorDetails,
                    request.monitorLogMap, ErrorCategory.BIZ);
            return;
        }

        // 返回成功结果
        request.notifySuccess2(result.getData(), errorDetails, request.monitorLogMap);
    }

    @Override
    public void onError(ApiError e) {
        // A null error is only logged, so sending stays set and the timeout stays pending.
        if (e == null) {
            LogUtil2.debug("GatewayJsonRequest", "onFailure()| param e is null");
            return;
        }

        if (!request.sending.get()) {
            LogUtil2.debug("GatewayJsonRequest", "onFailure()| not requesting(maybe time out), return."
                    + " statusCode=" + e.getStatusCode()
                    + " errorType=" + e.getErrorType()
                    + "    errorMsg=" + e.getErrorMessage());
            return;
        }
        request.sending.set(false);
        request.cancelTimeout();

        final long wasteTime = System.currentTimeMillis() - request.startTime;

        request.logResponseData(e.getResponse());

        String errorData = null;
        if (e.getResponse() != null) {
            byte[] bytes = e.getResponse().getBody();
            errorData = StringUtils.decodeBytes(bytes, "utf-8");
        }
        LogUtil2.debugWithThrowable(request.getTag(), "onFailure()| error happened, wasteTime= " + wasteTime + " , result= " + errorData, e);

        // 当用户配置了mock数据时，使用mock数据返回，用于测试
        if (!StringUtils.isEmpty(GatewayJsonRequest.pendingTag)) {
            LogUtil2.debug("GatewayJsonRequest", "onFailure()| use mock result for test, sMockResult= "
                    + GatewayJsonRequest.pendingTag);

            // Sets sending again so that handleResult passes its own guard; the timeout was
            // already cancelled above.
            request.sending.set(true);

            // Passing a null result lets the mock text supply the whole result.
            handleResult(null, e.getResponse());
            return;
        }

        // 尝试获取网关返回的详细错误信息
        String errorDetails = request.extractErrorDetails(e.getResponse());

        String errorCode = null;
        // A missing response or missing headers throw here, are caught, and leave errorCode null.
        try {
            errorCode = e.getResponse().getHeaders().get("x-ca-error-code");
            String requestId = e.getResponse().getHeaders().get("x-ca-request-id");

            request.monitorLogMap.put("gatewayCode", errorCode);
            request.monitorLogMap.put("gatewayRequestId", requestId);
        } catch (Exception ex) {
            LogUtil2.debugWithThrowable(request.getTag(), "onFailure()| error happened", e);
        }

        // 没有网关错误码时使用 httpCode
        if (StringUtils.isEmpty(errorCode)) {
            errorCode = String.valueOf(e.getStatusCode());
        }

        LogUtil2.debug(request.getTag(), "onFailure()| error code: " + errorCode + " , status code: " + e.getStatusCode());

        request.monitorLogMap.put("httpCode", String.valueOf(e.getStatusCode()));
        request.monitorLogMap.put("errorDetails", errorDetails);

        request.notifyError2(errorCode, e.getErrorMessage(), errorDetails, request.monitorLogMap, ErrorCategory.HTTP);
    }
}
