/*
 * Passes remote page-tracking callbacks on to LogAgent. Events go to reportEvent with the method
 * name and data, an error records the method name as pageName, and a start clears it.
 */
package com.iflytek.easytrans.dependency.tracking;

import android.util.Log;

import com.iflytek.remote.RemoteCallback;

import java.util.Map;

final class PageTrackerCallback implements RemoteCallback {
    @Override
    public void onEvent(String methodName, Map data) {
        Log.d("LogAgent", "PageTracker.onEvent: " + methodName + " -> " + data);
        //noinspection unchecked
        LogAgent.reportEvent(methodName, null, data);
    }

    @Override
    public void onError(String methodName) {
        LogAgent.pageName = methodName;
    }

    @Override
    public void onStart() {
        LogAgent.pageName = null;
    }
}
