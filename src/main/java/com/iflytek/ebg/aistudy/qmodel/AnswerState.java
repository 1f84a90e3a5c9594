package com.iflytek.ebg.aistudy.qmodel;

import java.io.Serializable;

/**
 * 题目作答状态
 */
public class AnswerState implements Serializable {
    /**
     * Local tab states 0 to 5. JsSubmitAnswer.answerStatus reuses 1 and 2 with other meanings.
     */
    public static final int NO_ANSWER = 0;//未作答
    public static final int RIGHT = 1;//正确
    public static final int ERROR = 2;//错误
    public static final int HALFRIGHT = 3;//半对
    public static final int SKIP = 4;//跳过
    public static final int ANSWERED_NOCHECK = 5;//提交了答案, 但本地没有判题

}
