package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

/**
 * 答案感受反馈 选择回调
 */
public interface AnswerFeelAdapter$OnSelectedOptionListener {
    /**
     * 单击的选项
     */
    void onSelectedOption(int position ,String option);
}
