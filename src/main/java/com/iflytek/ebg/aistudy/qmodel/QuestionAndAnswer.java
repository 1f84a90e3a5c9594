/*
 * Serializable holder that pairs a question with the user's answers, whether the question is
 * collected, and a wrong-reason code.
 */
package com.iflytek.ebg.aistudy.qmodel;

import com.iflytek.cbg.aistudy.qview.UserAnswer;

import java.io.Serializable;
import java.util.List;

/**
 * 题目和答案
 *
 */

public class QuestionAndAnswer implements Serializable {

    public QuestionInfoV2 mQuestion;

    public List<UserAnswer> mUserAnswers;

    public boolean mIsCollected;

    /**
     * Stays at 1 when built with the no-argument or three-argument constructor; only the
     * four-argument constructor overrides it.
     */
    public int mWrongReason = 1;//记录题目出错原因


    public QuestionAndAnswer() {

    }

    public QuestionAndAnswer(QuestionInfoV2 question, List<UserAnswer> userAnswers, boolean isCollected) {
        mQuestion = question;
        mUserAnswers = userAnswers;
        mIsCollected = isCollected;
    }

    public QuestionAndAnswer(QuestionInfoV2 question, List<UserAnswer> userAnswers, boolean isCollected,int wrongReason) {
        mQuestion = question;
        mUserAnswers = userAnswers;
        mIsCollected = isCollected;
        mWrongReason = wrongReason;
    }



}
