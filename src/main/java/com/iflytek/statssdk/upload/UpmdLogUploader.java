/*
 * Uploads only the monitor log. send skips the base text and binary packing, takes the first line
 * under "monitorlog" and sends it through uploadMonitorLog, returning false when that line is
 * absent or empty. The count passed along covers every list in the map, and isBatchMode is not
 * read by this send.
 */
package com.iflytek.statssdk.upload;

import android.text.TextUtils;

import com.iflytek.common.util.text.StringUtils;
import com.iflytek.statssdk.core.RequestHelper;
import com.iflytek.statssdk.utils.LogX;

import java.util.List;
import java.util.Map;

public final class UpmdLogUploader extends BaseLogUploader {

    @Override
    protected final boolean isBatchMode() {
        return false;
    }

    @Override
    public final boolean send(int llid, Map<String, List<String>> logs, OnRequestEndListener listener) {
        String monitorLog = null;
        for (Map.Entry<String, List<String>> entry : logs.entrySet()) {
            String logKey = entry.getKey();
            if (TextUtils.equals(logKey, "monitorlog")) {
                monitorLog = entry.getValue().get(0);
                break;
            }
        }
        if (StringUtils.isEmpty(monitorLog)) {
            return false;
        }
        if (LogX.isEnabled()) {
            LogX.warnLegacy("UpmdInterfaceImpl", "upmd, log is " + monitorLog);
        }
        return new RequestHelper(listener).uploadMonitorLog(llid, countLogs(logs), monitorLog);
    }

}
