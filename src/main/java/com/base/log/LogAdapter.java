/*
 * Only log must be implemented; by default an output accepts every priority and tag, drops the
 * Throwable passed to logError and reports false from isAliveForEver.
 */
package com.base.log;

/**
 * 日志输出端：Logger2 把通过过滤器的每条日志交给已注册的各输出端。
 */
public abstract class LogAdapter {

    /** 该输出端是否接收此级别/标签的日志，默认全部接收 */
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public abstract void log(int priority, String tag, String message);

    /** 带异常的日志在 log 之后再把异常交给此方法 */
    public void logError(int priority, String tag, Throwable t) {
    }

    /** 常驻输出端在 Logger2.clearAgents() 时保留 */
    public boolean isAliveForEver() {
        return false;
    }
}
