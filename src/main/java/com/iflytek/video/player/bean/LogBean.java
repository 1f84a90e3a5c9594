/*
 * Holds one playback log record. Each of the three factories returns an instance with its private
 * type set to "loading", "loading_playstart" or "error", and callers fill the public fields
 * themselves. addSpeed collects speed samples in the order they arrive.
 */
package com.iflytek.video.player.bean;

import java.util.ArrayList;
import java.util.List;

public class LogBean {
    private String type;
    public String url;
    public String packageName;
    public long time;
    private List<Long> mTcpSpeedList = new ArrayList<>();

    public int what;
    public int extra;

    public static LogBean getLoadingLog() {
        LogBean result = new LogBean();
        result.type = "loading";
        return result;
    }


    public static LogBean getStartLog() {
        LogBean result = new LogBean();
        result.type = "loading_playstart";
        return result;
    }

    public static LogBean getErrorLog() {
        LogBean result = new LogBean();
        result.type = "error";
        return result;
    }

    public void addSpeed(long value) {
        // Negative samples are dropped and zero is kept, so the list only ever holds values of 0
        // or more.
        if (value >= 0) {
            mTcpSpeedList.add(value);
        }
    }
}
