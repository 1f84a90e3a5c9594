/*
 * Fixes the state type of the single-question practice model to AiPracticeState. It also supplies
 * the factory the base class calls after a successful query, so each newly loaded question starts
 * in the unanswered display state.
 */
package com.iflytek.cbg.aistudy.bizq.single.model;

import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.AiPracticeState;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public abstract class BaseSinglePracModel extends BaseSingleQuestionPracModel<AiPracticeState> {

    protected BaseSinglePracModel(UserAccInfo userInfo, String subjectCode, OnQuesStateChangedListener listener) {
        super(userInfo, subjectCode, listener);
    }

    protected BaseSinglePracModel(UserAccInfo userInfo, String subjectCode, QuestionInfoV2 question, OnQuesStateChangedListener listener) {
        super(userInfo, subjectCode, question, listener);
    }

    @Override
    protected AiPracticeState createState(QuestionInfoV2 question) {
        // Passing mListener lets the new state report its changes to the same listener the model
        // was built with.
        return new AiPracticeState(0, question, QuestionDisplayState.STATE_UN_ANSWERED, mListener);
    }

}
