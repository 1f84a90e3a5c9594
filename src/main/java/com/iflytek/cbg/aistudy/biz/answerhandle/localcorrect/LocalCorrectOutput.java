/*
 * Holds a local grading result: one overall score and one score per sub-answer.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect;

import java.util.List;

public class LocalCorrectOutput {
    // 批改得分，0：错误；1：正确
    public double mWholeScore;
    // 批改得分详情，0：错误；1：正确
    public List<Double> mSubScores;
}
