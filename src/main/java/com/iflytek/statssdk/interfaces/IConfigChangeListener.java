package com.iflytek.statssdk.interfaces;

import java.util.List;
import java.util.Map;

/**
 * Told when the server config of an event type changed; configs is what
 * Logger.getConfigListByFlag(eventType) returns at that moment.
 */
public interface IConfigChangeListener {

    void onConfigChanged(String eventType, List<Map> configs);
}
