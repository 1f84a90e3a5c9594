/*
 * Holds a list-click tracking event: its type, its control code and a string of log entries in
 * JSON array form, all filled in directly by package code.
 */
package com.iflytek.easytrans.dependency.tracking;

/**
 * 列表埋点参数封装类
 */
public class ListEventParams {

    /**
     * 列表eventType
     */
    String eventType;

    /**
     * 列表controlCode
     */
    String controlCode;


    /**
     * JSON数组形式的日志
     */
    String jsonArrayLogs;


    @Override
    public String toString() {
        return "ListEventParams{" + "eventType='" + eventType + '\'' + ", controlCode='" + controlCode + '\''
                + ", jsonArrayLogs='" + jsonArrayLogs + '\''

                + '}';
    }
}
