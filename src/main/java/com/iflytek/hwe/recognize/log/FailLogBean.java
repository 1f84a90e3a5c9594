/*
 * Failure log record: the error code and the task's target word.
 */
package com.iflytek.hwe.recognize.log;

public class FailLogBean extends BaseLogBean {
    public int retValue;
    public String targetWord;
}
