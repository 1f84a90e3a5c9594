/*
 * Plain holder for one sample, passed field by field to the engine's input call.
 */
package com.iflytek.hwe.recognize;

public class RecognizeParams {
    /**
     * 字符中所有点的X坐标
     */
    public int[] xCoords;

    /**
     * 字符中所有点的Y坐标
     */
    public int[] yCoords;

    /**
     * 书写一个文字中有多少个笔画
     */
    public int[] strokeCounts;

    /**
     * 结果比对词id
     */
    public String word;
}
