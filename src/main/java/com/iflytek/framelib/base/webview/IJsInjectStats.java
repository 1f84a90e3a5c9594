/*
 * Receives reports of opening another app: its names on success, or the OpenAppException on
 * failure.
 */
package com.iflytek.framelib.base.webview;

public interface IJsInjectStats
{
    void onOpenAppSuccess(String pkgName, String appName, String activityName);

    void onOpenAppFailed(OpenAppException exception);
}
