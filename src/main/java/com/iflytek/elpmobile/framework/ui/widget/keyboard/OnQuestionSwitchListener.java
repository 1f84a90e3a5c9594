package com.iflytek.elpmobile.framework.ui.widget.keyboard;

/**
 * 
 * Description:用于实现试题切换的回调接口.
 */
public interface OnQuestionSwitchListener {

    /*
     * 切换到下一道试题
     */
    public void swithToNextQuestion();

}
