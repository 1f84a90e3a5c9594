/*
 * Response whose subclasses supply the question ids that initIdList loads.
 */
package com.iflytek.cbg.aistudy.bizq.rec.model;

import com.iflytek.biz.http.BaseResponse;

import java.util.List;

public abstract class QuestionIdsResp extends BaseResponse {
    public abstract List<String> getQuestionIds();
}
