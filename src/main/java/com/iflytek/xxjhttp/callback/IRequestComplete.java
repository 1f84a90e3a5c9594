package com.iflytek.xxjhttp.callback;

/**
 * Declares one callback, onCallComplete, which takes no arguments and returns nothing.
 */
public interface IRequestComplete {

    /**
     * 回调
     */
    void onCallComplete();
}
