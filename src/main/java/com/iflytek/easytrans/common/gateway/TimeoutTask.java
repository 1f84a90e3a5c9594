/*
 * Handles a timeout for a GatewayJsonRequest. Clearing the sending flag makes RequestCallback drop
 * any later response, and the caller then gets error 900004 along with the monitor info collected
 * so far.
 */
package com.iflytek.easytrans.common.gateway;

import com.iflytek.easytrans.core.util.log.LogUtil2;

class TimeoutTask implements Runnable {

    final GatewayJsonRequest request;

    TimeoutTask(GatewayJsonRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        LogUtil2.debug("GatewayJsonRequest", "run()| request time out begin execute");
        request.sending.set(false);

        // Without a callback, only the flag is cleared.
        if (request.callback != null) {
            request.monitorLogMap.put("libErrorCode", "900004");

            ApiResult<Object> result = new ApiResult<>();
            result.setMonitorInfo(request.monitorLogMap);

            request.callback.onError("900004", "time out", result);
        }
    }
}
