/*
 * Success callback that BaseSubscriber invokes once for each emitted value.
 */
package com.iflytek.ebg.aistudy.aiability.request;

public interface ISuccess<T> {
    void onSuccess(T value);
}
