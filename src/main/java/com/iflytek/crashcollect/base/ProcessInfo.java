package com.iflytek.crashcollect.base;

/**
 * A running process of the app: pid and name.
 */
public class ProcessInfo {

    public int pid;
    public int uid;
    public String processName;
}
