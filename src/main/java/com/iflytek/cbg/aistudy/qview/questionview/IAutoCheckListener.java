/*
 * Asks whether a given question is currently in automatic self-check.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

/**
 * 自动判题回调接口
 */
public interface IAutoCheckListener {
    boolean isInAutoSelfCheck(QuestionInfoV2 questionInfo);
}
