/*
 * A contract a page can render one question from. Fifteen of its twenty-four methods return
 * ready-made strings, which leaves formatting to the implementation. setQuestionCollected is the
 * only method that changes state.
 */
package com.iflytek.cbg.aistudy.english.model;

import com.iflytek.ebg.aistudy.qmodel.AnchorPoint;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.english.OptionGroupEntity;

import java.util.List;

/**
 * 报告页/答题页中一道题的展示内容。
 */
public interface IReportPageQuestionContent {
    String getTopicIDString();

    String getTopicNumberString();

    String getTitleString();

    String getContentString();

    String getGradeCodeListString();

    String getPhaseCodeListString();

    String getSubjectCodeListString();

    /**
     * A numeric value alongside the string returned by getTimeCostInSecondString.
     */
    long getTimeConstInSecond();

    String getTimeCostInSecondString();

    String getQuestionSourceDetailString();

    String getQuestionDescriptionContent();

    ChoiceItemType getQuestionType();

    OptionGroupEntity getQuestionOptionsGroupEntity();

    boolean isQuestionCollected();

    void setQuestionCollected(boolean collected);

    boolean isMyAnswerRight();

    String getMyAnswerString();

    String getRightAnswerString();

    String getAnalysisString();

    List<KnowledgeCardModel> getKnowledgePointList();

    AnchorPoint getQuestionAnchorPoint();

    String getQuestionDifficultyString();

    String getDifficultyTextColor();

    /**
     * Wrong reasons come back as integer codes, not strings.
     */
    List<Integer> getSelectedWrongReasonCodes();
}
