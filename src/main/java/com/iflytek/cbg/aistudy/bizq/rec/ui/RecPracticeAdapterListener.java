/*
 * Declares the callbacks an adapter uses to pass user actions up to its host. These cover feedback
 * and its correction result, collecting, preview, marking an analysis useful, analysis videos and
 * showing a two-finger guide, each with the question or position it concerns.
 */
package com.iflytek.cbg.aistudy.bizq.rec.ui;

import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public interface RecPracticeAdapterListener {
    void onClickFeedback(int gp, QuestionInfoV2 t);

    void onClickCollect(int gp, QuestionInfoV2 t, boolean b);

    void onClickedPreview(int currentItem);

    void showFeedbackCorrectView(int gp);

    void onFeedbackCorrectResult(QuestionInfoV2 t, int optionPos);

    void onClickedAnalysisUseful(int gp, QuestionInfoV2 t, boolean answerCorrect);

    void onClickedAnalysisVideo(AIAnalysisView analysisView,int gp, int cp, QuestionInfoV2 t);

    void onWatchCommonAnalysisVideo(QuestionInfoV2 t);

    void onShowTwoFingerGuide(int gp,String tag);
}
