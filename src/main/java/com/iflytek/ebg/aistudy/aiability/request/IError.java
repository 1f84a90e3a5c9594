/*
 * Error callback that receives the throwable plus the readable message BaseSubscriber chooses for
 * it.
 */
package com.iflytek.ebg.aistudy.aiability.request;

public interface IError {
    void onError(Throwable throwable, String message);
}
