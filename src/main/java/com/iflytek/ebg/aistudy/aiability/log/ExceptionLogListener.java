/*
 * A callback that ExceptionLogManager invokes on the main thread with each non-null logged
 * Throwable.
 */
package com.iflytek.ebg.aistudy.aiability.log;

/**
 * 定义： 异常日志监听
 */
public interface ExceptionLogListener {
    void onOccurException(Throwable throwable);
}
