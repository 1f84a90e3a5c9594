/*
 * Response shape for a question report: subclasses supply the question results and the time cost
 * in milliseconds.
 */
package com.iflytek.cbg.aistudy.bizq;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.ebg.aistudy.qmodel.QuestionResult;

import java.util.List;

public abstract class PrimaryQuestionReportResp extends BaseResponse {

    public abstract List<QuestionResult> getQuestions();

    public abstract long getTimeCostMillis();
}
