/*
 * Holds the index of the blank currently being typed into.
 */
package com.iflytek.cbg.aistudy.primary.ui;

public class JSBlankIndexBean {
    /**
     * 正在输入的空index值
     */
    public int index;
}
