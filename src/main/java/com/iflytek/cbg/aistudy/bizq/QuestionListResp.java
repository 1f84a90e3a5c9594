/*
 * Response shape whose subclasses supply the list of questions it carries.
 */
package com.iflytek.cbg.aistudy.bizq;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

public abstract class QuestionListResp extends BaseResponse
{

    public abstract List<QuestionInfoV2> getQuestions();

}
