/*
 * Posted to the main handler by JsonRequestWrapper.notifySuccess; when run it passes
 * result.getResult(), not the ApiResult itself, to the wrapper's callback if one is set at that
 * moment.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

import com.iflytek.easytrans.common.gateway.ApiResult;

class SuccessNotifier implements Runnable
{

    final JsonRequestWrapper wrapper;

    final ApiResult result;

    SuccessNotifier(JsonRequestWrapper wrapper, ApiResult result)
    {
        super();
        this.wrapper = wrapper;
        this.result = result;
    }

    @Override
    public void run()
    {
        if (wrapper.callback != null)
        {
            wrapper.callback.onSuccess(result.getResult());
        }
    }
}
