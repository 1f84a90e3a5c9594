package com.iflytek.statssdk.upload;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * Told when a request of the statistics SDK ended: result is null when it could not be sent.
 */
public interface OnRequestEndListener {

    void onResponse(UploadResult result, InterfaceMonitorLog monitorLog);
}
