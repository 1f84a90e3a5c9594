/*
 * notifyLogResult and notifyLogFail leave type, width and height at default values.
 */
package com.iflytek.hwe.recognize.log;

public class BaseLogBean {
    public int type;
    public int width;
    public int height;
}
