package com.iflytek.printer.log;

/**
 * Log parameter factory.
 */
public class LogParamsFactory {
    /**
     * Create a log parameter instance.
     *
     * @return the instance
     */
    public static <K, T> LogParams<K, T> newParams() {
        // Each call returns a new, empty instance, so entries never share parameters.
        return new LogParams<K, T>();
    }
}
