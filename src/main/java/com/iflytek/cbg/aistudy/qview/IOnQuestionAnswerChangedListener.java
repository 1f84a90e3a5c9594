package com.iflytek.cbg.aistudy.qview;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

/**
 * 题目作答（选中的选项）变化的监听。
 */
public interface IOnQuestionAnswerChangedListener {
    /**
     * @param questionIndex 题目序号
     * @param question      题目
     * @param optionIds     当前选中的选项 id
     */
    void onQuestionAnswerChanged(int questionIndex, QuestionInfoV2 question, List<String> optionIds);
}
