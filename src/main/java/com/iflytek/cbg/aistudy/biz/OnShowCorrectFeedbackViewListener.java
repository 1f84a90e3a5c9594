/*
 * A callback asking the host to show the error feedback view for a list position.
 */
package com.iflytek.cbg.aistudy.biz;

public interface OnShowCorrectFeedbackViewListener {

    //显示反馈错误View
    void showFeedbackCorrectView(int position);
}
