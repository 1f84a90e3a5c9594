/*
 * Main-thread half of JsonRequestWrapper.notifyError for gatewayCallback: when run it reads that
 * field from the wrapper and, if it is set, passes the code, the description and the full
 * ApiResult. ErrorNotifier, by contrast, drops the result.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

import com.iflytek.easytrans.common.gateway.ApiResult;

class ErrorResultNotifier implements Runnable
{

    final JsonRequestWrapper wrapper;

    final String errorCode;

    final String errorDesc;

    final ApiResult result;

    ErrorResultNotifier(JsonRequestWrapper wrapper, String errorCode, String errorDesc, ApiResult result)
    {
        super();
        this.wrapper = wrapper;
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.result = result;
    }

    @Override
    public void run()
    {
        if (wrapper.gatewayCallback != null)
        {
            wrapper.gatewayCallback.onError(errorCode, errorDesc, result);
        }
    }
}
