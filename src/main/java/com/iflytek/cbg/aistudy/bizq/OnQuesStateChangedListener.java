/*
 * Callbacks for a question's state changing, the sub-page moving to index idx, and one
 * sub-question's user answer changing.
 */
package com.iflytek.cbg.aistudy.bizq;

import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public interface OnQuesStateChangedListener
{
    void onQuestionStateChanged(int qType, QuestionInfoV2 curQInfo);

    void onSubPagerChanged(int qType, QuestionInfoV2 curQInfo, int idx);

    /**
     * 题型状态改变
     */
    void onSubQuestionStateChanged(int qType, QuestionInfoV2 curQInfo, int idx, UserAnswer curState);
}
