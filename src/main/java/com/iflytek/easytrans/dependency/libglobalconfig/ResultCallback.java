/*
 * Generic callback that receives either a result value or an error code with a description.
 */
package com.iflytek.easytrans.dependency.libglobalconfig;

public interface ResultCallback<T> {

    public void onResult(T data);

    public void onError(String errorCode, String errorDesc);

}
