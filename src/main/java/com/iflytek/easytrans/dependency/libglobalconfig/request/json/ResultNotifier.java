/*
 * Posted to the main handler by JsonRequestWrapper.notifySuccess; when run it reads the wrapper's
 * gatewayCallback and, if it is set, gives it the full ApiResult rather than the unwrapped value.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

import com.iflytek.easytrans.common.gateway.ApiResult;

class ResultNotifier implements Runnable
{

    final JsonRequestWrapper wrapper;

    final ApiResult result;

    ResultNotifier(JsonRequestWrapper wrapper, ApiResult result)
    {
        super();
        this.wrapper = wrapper;
        this.result = result;
    }

    @Override
    public void run()
    {
        if (wrapper.gatewayCallback != null)
        {
            wrapper.gatewayCallback.onSuccess(result);
        }
    }
}
