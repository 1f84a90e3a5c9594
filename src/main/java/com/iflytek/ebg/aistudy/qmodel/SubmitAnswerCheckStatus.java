/*
 * String check-result codes that PrimaryAnswerRecordUtils reads and writes.
 */
package com.iflytek.ebg.aistudy.qmodel;

public interface SubmitAnswerCheckStatus {
    String WRONG_ANSWER = "wrongAnswer";
    String RIGHT_ANSWER = "rightAnswer";
    String HALF_RIGHT = "duplicateAnswer";
}
