/*
 * Carries a standard tracking event's type, name and data map, set once through the constructor.
 * The map reference is kept as given, so later changes made by the caller show through.
 */
package com.iflytek.easytrans.dependency.tracking;

import java.util.Map;

/**
 * 标准埋点参数封装类
 */
public class EventParams {

    /**
     * 事件标识符
     */
    String eventType;

    /**
     * 名称
     */
    String name;

    Map<String, String> map;

    public EventParams(String eventType, String name, Map<String, String> map) {
        this.eventType = eventType;
        this.name = name;
        this.map = map;
    }

    @Override
    public String toString() {
        return "EventParams{" +
                "eventType='" + eventType + '\'' +
                ", name='" + name + '\'' +
                ", map=" + map +
                '}';
    }
}
