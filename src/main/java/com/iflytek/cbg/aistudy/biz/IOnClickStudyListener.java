/*
 * Callbacks for clicks on the question at a given position: restudy, preview, and playing one of
 * its analysis lectures, which also passes the AIAnalysisView and the lecture index.
 */
package com.iflytek.cbg.aistudy.biz;

import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public interface IOnClickStudyListener {

    // 点击重新学习的监听器
    void onClickedStudy(int questionPos, QuestionInfoV2 question);

    // 讲解的监听器
    void onClickedAnalysisVideo(AIAnalysisView view, int questionPos, int lectureIndex, QuestionInfoV2 question);

    // 题目预览监听器
    void onClickedPreview(int questionPos);

}
