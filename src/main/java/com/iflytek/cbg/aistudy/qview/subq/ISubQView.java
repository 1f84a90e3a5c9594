/*
 * The contract a question container uses to drive one question view. It sets configuration and
 * listeners, loads data through initQuestion and initQState, and then calls refreshView for a full
 * redraw or refreshViewWhenStatusChange after a status change. Image answers, wrong reasons, the
 * adopted status and analysis callbacks pass through the same interface. isMatch tells whether an
 * implementation handles a given view type; AISubjectiveQuestionView accepts only type 1.
 */
package com.iflytek.cbg.aistudy.qview.subq;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AISelfCheckAndNextView;
import com.iflytek.cbg.aistudy.qview.AddPicView;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;

import java.util.List;

/**
 * QuestionView 单个共同对外的界面
 */
public interface ISubQView {

    // 配置视图的功能
    void setViewConfig(QViewConfig viewConfig);

    // 更新状态界面的显示情况
    @Deprecated
    void setStudyViewVisibility(int visibility);

    /**
     * 加载数据
     *
     * @param index       index
     * @param question    question
     * @param subjectCode subjectCode
     */
    void initQuestion(int index, QuestionInfoV2 question, String subjectCode);

    /**
     * 初始化状态
     *
     * @param state
     */
    void initQState(IAiQuestionState state);


    /**
     * 是否符合题目类型
     *
     * @param qVType
     * @return
     */
    boolean isMatch(int qVType);

    /**
     * 设置是否可回答
     *
     * @param answerable
     */
    void setAnswerable(boolean answerable);

    /**
     * 绑定键盘
     *
     * @param keyBoardHelper 键盘
     */
    void bindKeyboard(KeyBoardHelper keyBoardHelper);


    /**
     * 更新自查状态与下一题按钮状态
     *
     * @param selfCheckView
     */
    void bindSelfCheckView(AISelfCheckAndNextView selfCheckView);


    /**
     * 刷新整个题目中的所有布局状态
     */
    void refreshView();


    /**
     * 刷新：因用户手动选择答案之后，状态发生变化
     */
    void refreshViewWhenStatusChange();

    /**
     * 设置错误原因
     *
     * @param wrongReasonList
     */
    void setWrongReasons(List<WrongReason> wrongReasonList);

    /**
     * 设置错误原因
     *
     * @param curWrongCode
     */
    void setWrongCode(int curWrongCode);

    /**
     * Removes the image at this index from the image answer. In AISubjectiveQuestionView the
     * remaining images become the answer, and removing the last one marks the question unanswered.
     */
    void removeImage(int index);

    /**
     * 设置采纳
     *
     * @param status
     */
    void setUsefulStatus(int status);

    /**
     * AISubjectiveQuestionView leaves this empty, so calling it there has no effect.
     */
    void showVideoTipsView(boolean showVideoTipsView);

    void setPicViewListener(AddPicView.OnPicViewListener picViewListener);

    /**
     * In AISubjectiveQuestionView, one displayer serves both the answer picker and the analysis
     * panel.
     */
    void setPicDisplayer(AddPicView.OnPicDisplayer picDisplayer);

    /**
     * In AISubjectiveQuestionView a null item is ignored, and a non-null one is appended and
     * becomes part of the stored answer.
     */
    void addImageAnswer(SubAnswerItem answerItem);

    void setAnalysisListener(AIAnalysisView.IQuestionAnalysisListener analysisListener);

}
