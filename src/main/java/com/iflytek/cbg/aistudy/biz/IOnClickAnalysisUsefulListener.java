/*
 * A callback reporting whether the user marked the analysis of the question at a list position as
 * useful.
 */
package com.iflytek.cbg.aistudy.biz;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public interface IOnClickAnalysisUsefulListener {

    // 讲解点赞
    void onClickedAnalysisUseful(int questionPos, QuestionInfoV2 question, boolean isUseful);

}
