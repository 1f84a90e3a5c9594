package com.iflytek.cbg.aistudy.bizq;

/**
 * 试题展示模式
 */

public class DisplayMode {
    /**
     * 作答模式(未作答、已作答)
     */
    public static final int DISPLAY_MODE_ANSWERING = 1;

    /**
     * 自判模式
     */
    public static final int DISPLAY_MODE_SELFCHECK = 2;

    /**
     * 解析模式
     */
    public static final int DISPLAY_MODE_ANALYSIS = 3;
}
