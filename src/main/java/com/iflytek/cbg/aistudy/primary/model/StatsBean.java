/*
 * Holds one stats event from the H5 practice page: an event code and its string parameters. Plain
 * getters and setters read and write them without any checks.
 */
package com.iflytek.cbg.aistudy.primary.model;

import java.util.Map;

/**
 * H5 练习页发来的打点事件：事件码和参数。
 */
public class StatsBean {
    private String eventCode;
    private Map<String, String> params;

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
