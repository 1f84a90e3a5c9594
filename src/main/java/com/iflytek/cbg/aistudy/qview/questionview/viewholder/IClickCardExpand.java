package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

/**
 * A single abstract method, so callers can pass a lambda.
 */
public interface  IClickCardExpand{
    /**
     * 卡片点击事件
     *
     * @param open         是否打开
     * @param selectPostion 题目卡片
     */
    void onClickCardExpand(boolean open,  int selectPostion);
}
