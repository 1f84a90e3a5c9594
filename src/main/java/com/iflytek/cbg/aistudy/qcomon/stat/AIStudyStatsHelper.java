/*
 * Sends operation log events: each call writes the event name and its parameter map to Logger2,
 * then passes both unchanged to LogAgentHelper.onOPLogEvent.
 */
package com.iflytek.cbg.aistudy.qcomon.stat;

import com.base.log.Logger2;
import com.iflytek.framelib.stats.LogAgentHelper;

import java.util.Map;

/**
 * 描述：AIStudyStats帮助类
 */
public class AIStudyStatsHelper {
    private static final String TAG = "AIStudyStatsHelper";


    /**
     * Sends the event with null parameters, which the log line prints as params=null.
     */
    public static void onOPLogEvent(String name) {
        onOPLogEvent(name, null);
    }

    public static void onOPLogEvent(String name, Map<String, String> extraData) {
        Logger2.log(TAG,  "数据埋点：name=" + name + "| params=" + extraData);
        LogAgentHelper.onOPLogEvent(name, extraData);
    }

}
