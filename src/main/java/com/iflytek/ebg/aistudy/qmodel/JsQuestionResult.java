/*
 * Question model that also carries the user's submitted answer, built by copying a question's
 * values into a new instance.
 */
package com.iflytek.ebg.aistudy.qmodel;

import java.io.Serializable;

public class JsQuestionResult extends QuestionInfoV2 implements Serializable {
    public JsSubmitAnswer userAnswer;

    public JsQuestionResult() {
    }

    /**
     * The question must be non-null. Each value is taken from the source question through its
     * getter or field, and the answer is attached last. The no-argument constructor leaves every
     * value at its default.
     */
    public JsQuestionResult(QuestionInfoV2 question, JsSubmitAnswer answer) {
        setId(question.getId());
        setSection(question.getSection());
        setSource(question.getSource());
        setDifficulty(question.getDifficulty());
        setContent(question.getContent());
        setAnswer(question.getAnswer());
        setAnalysis(question.getAnalysis());
        setKnowledge(question.getKnowledge());
        setNumber(question.getNumber());
        setBlankCount(question.getBlankCount());
        setObjectiveQuestionAnswer(question.getObjectiveQuestionAnswer());
        setContentObject(question.getContentObject());
        setContentTxt(question.getContentTxt());
        setAnalysisTxt(question.getAnalysisTxt());
        isV2 = question.isV2;
        subQuesStruct = question.subQuesStruct;
        setPhase(question.getPhase());
        setGrade(question.getGrade());
        setSubject(question.getSubject());
        this.userAnswer = answer;

    }
}
