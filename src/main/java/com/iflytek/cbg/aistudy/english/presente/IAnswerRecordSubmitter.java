/*
 * Declares submission of answer records, optionally asynchronously with a right rate, registration
 * of a submit listener, and per-question reports of answered or skipped questions.
 */
package com.iflytek.cbg.aistudy.english.presente;

import com.iflytek.cbg.aistudy.english.model.AnsRecords;
import com.iflytek.cbg.aistudy.english.ui.IAnswerRecordSubmitListener;
import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;

import java.util.List;

public interface IAnswerRecordSubmitter {

    void submitAnsRecords(List<AnsRecords> records, boolean isAsync, int rightRate);

    void setSubmitRecordListener(IAnswerRecordSubmitListener listener);

    void onAnsweredQuestion(AppEngQuestion mCurrentQuestion, int rightRate);

    void onSkippedQuestion(AppEngQuestion appEngQuestion, int rightRate);
}
