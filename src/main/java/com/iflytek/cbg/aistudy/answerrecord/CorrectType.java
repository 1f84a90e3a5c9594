package com.iflytek.cbg.aistudy.answerrecord;

/**
 * 批改类型：未知、本地判断、自己判断、引擎判断
 */
public interface CorrectType {

    /**
     * 未知
     */
    int UNKNOWN = 0;
    /**
     * 自己判断
     */
    int SELF = 1;
    /**
     * 引擎判断
     */
    int ENGINE = 2;
    /**
     * 本地判断
     */
    int LOCAL = 3;
}
