package com.iflytek.pagestat.model;

import java.io.Serializable;

/**
 * 页面变化
 */
public final class PageEvent implements Serializable {

    /**
     * 页面开始时间
     */
    public long startTime;

    /**
     * 页面结束时间
     */
    public long endTime;

    /**
     * 页面名字
     */
    public String pageName;

    /**
     * 是否发生crash
     */
    public boolean isCrash;
}
