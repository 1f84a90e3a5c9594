/*
 * Carries the user's answers, set by the constructor, and the question, which callers assign
 * afterwards through the public field.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

public class LocalCorrectInput {
    public QuestionInfoV2 mQuestion;
    public List<String> mAnswers;

    public LocalCorrectInput(List<String> answers) {
        mAnswers = answers;
    }
}
