/*
 * Called after each non-cancelled task's callback, on the main thread.
 */
package com.iflytek.hwe.recognize.log;

public interface LogListener {

    void onLogResult(SuccessLogBean bean);

    void onLogFail(FailLogBean bean);
}
