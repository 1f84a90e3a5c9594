/*
 * Integer answer-state codes that PrimaryAnswerRecordUtils maps to and from RecordAnswerStatus.
 */
package com.iflytek.ebg.aistudy.qmodel;

public interface SubmitAnswerStatus {
    int NOT_ANSWER = 0;
    int HAS_ANSWER = 1;
    int SKIP = 2;
}
