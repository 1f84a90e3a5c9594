/*
 * Holds a list of QuestionInfoV2 as BaseResponse data and can repackage it, with status and
 * message, as a QuestionListResp.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.iflytek.biz.http.BaseResponse;

import com.iflytek.cbg.aistudy.bizq.QuestionListResp;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetQuestionListResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 7339663107774443324L;
    List<QuestionInfoV2> data;

    public ArrayList<QuestionInfoV2> getData() {
        // When data is null this returns a new empty list that is not stored. Otherwise it returns
        // data itself, which must be an ArrayList or the cast throws ClassCastException.
        return (ArrayList<QuestionInfoV2>) ((data == null) ? new ArrayList<>() : data);
    }

    public QuestionListResp getQuestionListResp() {
        QuestionListResp response = new QuestionListResp() {
            @Override
            public List<QuestionInfoV2> getQuestions() {
                return data;
            }
        };
        response.setStatus(getStatus());
        response.setMsg(String.valueOf(getMsg()));
        return response;
    }
}
