package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

/**
 * 答案感受反馈 选项 单击
 */
public interface AnswerFeelItemAdapter$OnClickOptionListener {
    /**
     * 单击的选项
     */
    void onClickOption(int type , String option);
}
