/*
 * Extends the question data with recommendation and anchor ids and the user's submitted answer.
 */
package com.iflytek.ebg.aistudy.qmodel;

import com.iflytek.cbg.common.util.GsonUtil;

public class QuestionResult extends QuestionInfoV2 {
    public String recommendId;

    public String anchorId;
    private JsSubmitAnswer userAnswer;

    public JsSubmitAnswer getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(JsSubmitAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    public static QuestionResult build(QuestionInfoV2 questionInfoV2, String recommendId, String anchorId,JsSubmitAnswer userAnswer) {
        // Serializes the given question to JSON and parses it as a QuestionResult, which yields a
        // new subclass instance carrying the question's serialized fields without sharing the
        // source object.
        QuestionResult questionResult = GsonUtil.fromJson(GsonUtil.toJson(questionInfoV2), QuestionResult.class);
        questionResult.recommendId = recommendId;
        questionResult.anchorId = anchorId;
        questionResult.userAnswer = userAnswer;
        return questionResult;
    }
}
