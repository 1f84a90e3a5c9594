/*
 * Adapts the on-device engine's output into a CorrectResult, holding a whole score and an ordered
 * list of per-line scores. Because it is always valid, attaching it always writes the whole score
 * and a right or wrong status to the first user answer. Per-line scores are written only when the
 * question supports line-by-line fill-blank judging and the score count matches the answer's line
 * count.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect.LocalCorrectOutput;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

public class LocalCorrectResult extends CorrectResult {
    private List<Double> mSubScores;
    private double mWholeScore;

    public LocalCorrectResult(LocalCorrectOutput localCorrectOutput) {
        mSubScores = localCorrectOutput.mSubScores;
        mWholeScore = localCorrectOutput.mWholeScore;
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public void attachCorrestReulstToQuestion(QuestionInfoV2 question, IAiQuestionState questionState) {
        List<UserAnswer> answers = questionState.getAnswers();
        UserAnswer answer = answers.get(0);
        // Stores the score as the text of a double, so a whole score of 1.0 becomes "1.0".
        answer.mScore = mWholeScore + "";
        boolean canSubLineCorrect = question.hasAddFillblankSuccess();
        // 1: right, 2: wrong; 3: corrected on device
        int wholeCheckStatus = isRight(mWholeScore) ? 1 : 2;
        answer.checkByCorrectEngine(wholeCheckStatus, 3);

        if (canSubLineCorrect) {
            List<SubAnswerItem> subLineAnswerList = answer.mSubAnswerItems;
            if (!ListUtils2.isEmpty(subLineAnswerList) && ListUtils2.size(subLineAnswerList) == ListUtils2.size(mSubScores)) {
                for (int i = 0; i < subLineAnswerList.size(); i++) {
                    SubAnswerItem subLineItem = subLineAnswerList.get(i);
                    double score = mSubScores.get(i);
                    subLineItem.mScore = score + "";
                    int subCheckStatus = isRight(score) ? 1 : 2;
                    subLineItem.mCheckStatus = subCheckStatus;
                }
            }
        }
    }
}
