/*
 * Response shape that the report model's query consumes: the base response fields plus the
 * question-and-answer list and the answer time in milliseconds.
 */
package com.iflytek.cbg.aistudy.bizq.report.model;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.ebg.aistudy.qmodel.QuestionAndAnswer;

import java.util.List;

public abstract class QuestionAndAnswerResp extends BaseResponse {
    public abstract List<QuestionAndAnswer> getQuestions();

    public abstract long getAnswerTimeMilliSeconds();
}
