/*
 * Integer codes for an answer's state: not answered, answered, or skipped.
 */
package com.iflytek.cbg.aistudy.answerrecord;

public interface RecordAnswerStatus {

    /**
     * 未作答
     */
    int UNANSWER = 0;
    /**
     * 已作答
     */
    int ANSWERED = 1;
    /**
     * 已跳过
     */
    int SKIPPED = 2;
}
