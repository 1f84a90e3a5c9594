/*
 * Holds the data for one control-click tracking event. The fields are package-private with no
 * constructor, so code in this package fills them directly, and toString prints all four for
 * logging.
 */
package com.iflytek.easytrans.dependency.tracking;

import java.util.Map;

/**
 * 控件埋点参数类
 */
public class ControlEventParams {

    /**
     * 事件标识符
     */
    String eventType;

    /**
     * 控件名
     */
    String name;

    /**
     * 控件标识符
     */
    String controlCode;

    /**
     * 埋点数据map
     */
    Map<String, String> map;

    @Override
    public String toString() {
        return "ControlEventParams{" + "eventType='" + eventType + '\'' + ", name='" + name + '\''
                + ", controlCode='" + controlCode + '\''
                + ", map=" + map + '}';
    }
}
