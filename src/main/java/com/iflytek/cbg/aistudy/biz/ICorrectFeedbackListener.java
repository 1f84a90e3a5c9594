/*
 * A callback that delivers a question and an integer type for a feedback correction result.
 */
package com.iflytek.cbg.aistudy.biz;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public interface ICorrectFeedbackListener {

    void onFeedbackCorrectResult(QuestionInfoV2 question, int curType);

}
