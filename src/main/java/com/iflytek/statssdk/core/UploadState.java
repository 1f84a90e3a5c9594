/*
 * Stores the wall-clock time the last log upload ended in one process-wide field that any thread
 * can read.
 */
package com.iflytek.statssdk.core;

/**
 * Time the last log upload ended.
 */
public final class UploadState {

    /**
     * Volatile, so readers on other threads see the latest write; it stays 0 until onUploadEnd is
     * first called.
     */
    private static volatile long lastUploadEndTime;

    public static void onUploadEnd() {
        lastUploadEndTime = System.currentTimeMillis();
    }

    public static long getLastUploadEndTime() {
        return lastUploadEndTime;
    }

    private UploadState() {
    }
}
