package com.iflytek.cbg.aistudy.qview;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public interface AIAnalysisView$IBaseQuestionAnalysisListener {
    /**
     * Fired from the config-controlled video button.
     */
    void onClickedAnalysisVideo(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question);

    /**
     * Fired from the thumbnail, only when the question has a video.
     */
    void onClickedQuestionAnalysisVideo(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question);

    /**
     * isUseful is true for useful and false for useless. This fires only when the selection
     * changes.
     */
    void onClickedAnalysisUseful(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question, boolean isUseful);

    void onClickedStudy(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question);
}
