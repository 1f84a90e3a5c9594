/*
 * Holds a control-status tracking event whose count defaults to 0. Package code fills the fields
 * directly, and toString prints them.
 */
package com.iflytek.easytrans.dependency.tracking;

/**
 * 控件状态参数类
 */
public class StatusEventParams {

    String eventType;
    String controlCode;
    String name;
    int count;

    @Override
    public String toString() {
        return "StatusEventParams{" + "eventType='" + eventType + '\'' + ", controlCode='" + controlCode + '\''
                + ", name='" + name + '\'' + ", count=" + count + '}';
    }
}
