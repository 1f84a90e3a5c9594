/*
 * Per-request listener: onResult or onFailure comes first, then onComplete, and each receives the
 * request's start time.
 */
package com.iflytek.printer.blc.listener;

import com.iflytek.common.lib.net.exception.NetException;

public interface ResultListener<Result> {
    
    void onResult(Result result, long requestTime);
    
    void onFailure(NetException exception, long requestTime);

    void onComplete(long requestTime);

}
