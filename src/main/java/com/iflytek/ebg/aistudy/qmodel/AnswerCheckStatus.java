/*
 * String codes for a checked answer's result, written into answer records and compared against
 * JsSubmitAnswer.checkStatus.
 */
package com.iflytek.ebg.aistudy.qmodel;

public class AnswerCheckStatus {

    public static final String RIGHT = "rightAnswer";
    public static final String ERROR = "wrongAnswer";
    public static final String HALF_RIGHT = "duplicateAnswer";//不完整，回答的是children里的某个选择，但选择少

}
