package com.iflytek.easytrans.dependency.tracking;

/**
 * 监控类日志（崩溃等）的上报：日志类型、事件名、标签与内容作为 Extra 埋点交给 LogAgent。
 */
public final class LogUploader {

    private LogUploader() {
    }

    public static void upload(String type, String name, String label, String extra) {
        LogAgent.post(32, new ExtraEventParams(type, name, label, extra));
    }
}
