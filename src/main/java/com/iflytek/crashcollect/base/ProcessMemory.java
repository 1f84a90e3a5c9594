package com.iflytek.crashcollect.base;

/**
 * Memory one process of the app uses.
 */
public class ProcessMemory {

    public int pid;
    public String processName;
    /** proportional set size in KB */
    public int totalPss;
}
