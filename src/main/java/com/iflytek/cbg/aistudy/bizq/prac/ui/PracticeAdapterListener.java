package com.iflytek.cbg.aistudy.bizq.prac.ui;

import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

/**
 * 作答区回调监听
 */
public interface PracticeAdapterListener {

    /**
     * 作答区卡片展开回调
     *
     * @param isExpend boolean
     * @param position int
     */
    void onClickCardExpand(boolean isExpend, int position);

    /**
     * 展示两指操作引导
     */
    void onShowTwoFingerGuide(int position, String guideDesc);

    /**
     * 点击预览回调
     *
     * @param position int
     */
    void onClickedPreview(int position);

    /**
     * 点击AI分析视频回调
     *
     * @param analysisView       AIAnalysisView
     * @param questionPosition   int
     * @param commonVideoPostion int
     * @param questionInfo       QuestionInfoV2
     */
    void onClickedAnalysisVideo(AIAnalysisView analysisView, int questionPosition, int commonVideoPostion, QuestionInfoV2 questionInfo);

    /**
     * 点击AI分析的有用按钮
     *
     * @param questionPosition int
     * @param questionInfo     QuestionInfoV2
     * @param useful           boolean
     */
    void onClickedAnalysisUseful(int questionPosition, QuestionInfoV2 questionInfo, boolean useful);

    /**
     * 点击收藏回调
     */
    void onClickCollect(int questionPosition, QuestionInfoV2 questionInfo, boolean isCheck);

    /**
     * 点击反馈回调
     */
    void onClickFeedback(int questionPosition, QuestionInfoV2 questionInfo);

    /**
     * 展示AI判定正确的反馈视图
     *
     * @param position int
     */
    void showFeedbackCorrectView(int position);

    /**
     * AI判定正确反馈结果
     *
     * @param questionInfo QuestionInfoV2
     * @param operation    int
     */
    void onFeedbackCorrectResult(QuestionInfoV2 questionInfo, int operation);

    /**
     * 点击查看视频讲解
     */
    void onWatchCommonAnalysisVideo(QuestionInfoV2 infov2);
}
