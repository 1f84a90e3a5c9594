package com.iflytek.cbg.aistudy.qview.questionview;

import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;

/**
 * 触控模式
 */
public interface IHandWriteTouchModeConfig {

    /**
     * 更新触控模式
     *
     * @param touchMode 触控类型
     */
    void updateTouchMode(TouchMode touchMode);

    /**
     * 更新答案输入模式
     *
     * @param answerInputMode 答案类型
     */
    void updateAnswerInputMode(int answerInputMode);

    /**
     * 获取答案输入模式
     *
     * @return 答案输入模式
     */
    int getAnswerInputMode();

    /**
     * 获取触控模式
     *
     * @return 触控模式类型
     */
    TouchMode getTouchMode();
}
