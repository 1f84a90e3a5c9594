package com.iflytek.cbg.aistudy.answerrecord;

/**
 * 批改结果
 */
public interface RecordCheckStatus {
    /**
     * 错误
     */
    int WRONG = 0;
    /**
     * 正确
     */
    int RIGHT = 1;
    /**
     * 半对
     */
    int HALF_RIGHT = 2;
    /**
     * -1：未批改
     */
    int UNKNOWN = -1;
}
