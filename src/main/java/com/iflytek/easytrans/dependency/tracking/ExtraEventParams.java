package com.iflytek.easytrans.dependency.tracking;

/**
 * Extra埋点参数类：日志类型、事件名、标签与附加内容（如崩溃 JSON）
 */
public class ExtraEventParams {

    String eventType;
    String name;
    String label;
    String extra;

    ExtraEventParams(String eventType, String name, String label, String extra) {
        this.eventType = eventType;
        this.name = name;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "ExtraEventParams{" + "eventType='" + eventType + '\'' + ", name='" + name + '\''
                + ", label='" + label + '\'' + ", extra='" + extra + '\'' + '}';
    }
}
