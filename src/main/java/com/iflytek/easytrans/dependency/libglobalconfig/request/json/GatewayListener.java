/*
 * Receives the gateway request's outcome once JsonRequestWrapper.setCallback installs it. It logs
 * the outcome under the wrapper's tag and hands it to notifySuccess or notifyError, which move
 * delivery to the main thread.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

import com.iflytek.easytrans.common.gateway.ApiCallback;
import com.iflytek.easytrans.common.gateway.ApiResult;
import com.iflytek.easytrans.core.util.log.LogUtil2;

class GatewayListener implements ApiCallback
{

    final JsonRequestWrapper wrapper;

    GatewayListener(JsonRequestWrapper wrapper)
    {
        super();
        this.wrapper = wrapper;
    }

    @Override
    public void onSuccess(ApiResult apiResult)
    {
        Object result = apiResult.getResult();
        String extraInfo = apiResult.getExtraInfo();
        apiResult.getMonitorInfo();
        LogUtil2.debug(wrapper.getLogTag(), "onResult()| result= " + result + " , extraInfo= " + extraInfo);
        wrapper.notifySuccess(apiResult);
    }

    @Override
    public void onError(String errorCode, String errorDesc, ApiResult apiResult)
    {
        String extraInfo = apiResult.getExtraInfo();
        LogUtil2.debug(wrapper.getLogTag(), "onError()| errorCode= " + errorCode + " , errorDesc= " + errorDesc + " , extraInfo= "
                + extraInfo);
        apiResult.getMonitorInfo();
        // The whole ApiResult is passed on so a gatewayCallback can inspect it; the plain callback
        // receives only the code and description.
        wrapper.notifyError(errorCode, errorDesc, apiResult);
    }
}
