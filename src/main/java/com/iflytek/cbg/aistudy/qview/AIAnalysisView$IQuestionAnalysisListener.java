package com.iflytek.cbg.aistudy.qview;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public interface AIAnalysisView$IQuestionAnalysisListener extends AIAnalysisView$IBaseQuestionAnalysisListener {
    /**
     * reason is WrongReason.getCode() of the tapped item, not its position.
     */
    void onClickedWrongReason(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question, int reason);

    void onClickedFeadback(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question);
}
