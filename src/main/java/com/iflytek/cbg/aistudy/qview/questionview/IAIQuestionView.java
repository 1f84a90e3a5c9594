package com.iflytek.cbg.aistudy.qview.questionview;

/**
 * 题目View事件回调
 */
public interface IAIQuestionView {

    /**
     * 当题目页面显示时回调
     */
    void onQuestionPageAppear();

    /**
     * 当题目页面隐藏时回调
     */
    void onQuestionPageDisappear();

}
