/*
 * Response shape whose subclasses supply the single question it carries.
 */
package com.iflytek.cbg.aistudy.bizq;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public abstract class QuestionResp extends BaseResponse
{

    public abstract QuestionInfoV2 getQuestion();
}
