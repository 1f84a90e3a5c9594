/*
 * Single-method interface, so a lambda on priority and tag can act as a filter.
 */
package com.base.log;

/**
 * 日志过滤器：任一过滤器返回 false，该条日志不再交给任何输出端。
 */
public interface LogFilter {
    boolean isLoggable(int priority, String tag);
}
