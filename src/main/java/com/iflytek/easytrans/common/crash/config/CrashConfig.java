/*
 * Default crash switches as ints; the helper treats a value above 0 as on, and stored settings may
 * overwrite each field.
 */
package com.iflytek.easytrans.common.crash.config;

public class CrashConfig {
    public int javaCrashEnabled = 1;

    public int nativeCrashEnabled = 1;

    public int exceptionEnabled = 1;

    public int uploadTypeMobile = 0;

    public int uploadTypeWifi = 1;

    public int optimizeUploadEnabled = 1;

    public int optimizeUploadMaxCount = 10;
}
