package com.iflytek.ebg.aistudy.floatwindow;

/**
 * Which screen side a ratio in FloatWindow.B refers to.
 */
public class Screen {
    public static final int width = 0;
    public static final int height = 1;
}
