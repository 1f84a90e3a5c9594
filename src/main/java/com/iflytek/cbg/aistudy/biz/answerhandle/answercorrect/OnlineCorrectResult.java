/*
 * Turns an online check response into a CorrectResult, reading only the first entry of the
 * response's result list. It takes the whole score, a per-step score list rebuilt from a
 * key-to-score map, the exception flag, the review type and a threshold score. When attached, it
 * writes results only if the response had a score, the question is not flagged as an exception,
 * and canCorrectByEngine accepts the question for its review type. Calibration questions may count
 * as right at or above the threshold. Other questions need a whole score of 1.0.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.aiability.check.CheckResponse;
import com.iflytek.ebg.aistudy.aiability.check.CheckResponse.DataBean.ResultBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class OnlineCorrectResult extends CorrectResult {
    private static final String TAG = "OnlineCorrectResult";

    public List<Double> mStepScoreList;
    private CheckResponse mCheckResponse;
    /**
     * A value of -1 means no score was read; the no-argument constructor and any invalid response
     * leave it at -1, and attaching then does nothing.
     */
    public double mWholeScore = -1;
    public String mReviewType;
    public boolean mIsExceptionQuestion;
    //纠偏题下线索（阈值得分）
    public double mThresholdScore;

    public OnlineCorrectResult() {}

    public OnlineCorrectResult(CheckResponse checkResponse) {
        mCheckResponse = checkResponse;
        if (isCheckResponseValid(checkResponse)) {
            ResultBean checkresultBean = mCheckResponse.getData().getResult().get(0);
            mStepScoreList = convertScoreMap(checkresultBean.getSubScores());
            mWholeScore = checkresultBean.getWholeScore();
            mIsExceptionQuestion = checkresultBean.isExceptFlag();
            mReviewType = checkresultBean.getReview_type();
            mThresholdScore = checkresultBean.getFull_score_threshold_score();
        }
    }

    /**
     * Is always false for an instance made with the no-argument constructor, because the response
     * stays null.
     */
    public boolean isValid() {
        return isCheckResponseValid(mCheckResponse);
    }

    public static boolean isCheckResponseValid(CheckResponse CorrectResponse) {
        if (CorrectResponse == null || !CorrectResponse.isSuccess()
                || CorrectResponse.getData() == null) {
            return false;
        }
        if (!ListUtils2.isNotEmpty(CorrectResponse.getData().getResult())) {
            return false;
        }
        return true;
    }

    /**
     * Expects every key to be a non-negative decimal integer; a key that is not a number makes new
     * Integer throw NumberFormatException. Returns null for a null or empty map.
     */
    public static List<Double> convertScoreMap(Map<String, Double> subScores) {
        if (subScores == null || subScores.size() == 0) {
            return null;
        }
        List<String> list = Arrays.asList(subScores.keySet().toArray(new String[subScores.size()]));
        // order numeric keys by value: shorter key first, then lexicographic
        list.sort(new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                if (s.length() != t1.length()) {
                    return s.length() - t1.length();
                }
                return s.compareTo(t1);
            }
        });
        // After sorting by length then text, the last key is the largest number, so "10" ranks
        // above "9" even though it sorts lower as plain text.
        String maxkey = list.get(list.size() - 1);
        int maxIndex = new Integer(maxkey);

        List<Double> subScoreList = new ArrayList<>(maxIndex);
        // Fills every index from 0 to the largest key and puts 0.0 where a key is missing, for
        // example keys {"0", "2"} give [s0, 0.0, s2].
        for (int i = 0; i <= maxIndex; i++) {
            String key = String.format("%d", i);
            if (subScores.containsKey(key)) {
                subScoreList.add(subScores.get(key));
            } else {
                subScoreList.add(new Double(0.0));
            }
        }
        return subScoreList;
    }

    /**
     * Accepts any question that supports line-by-line fill-blank judging. Otherwise the question
     * must support identification and have a review type. Calibration also needs a positive
     * threshold or a fully right whole score, regex_match is always accepted, and any other type
     * is rejected.
     */
    private boolean canCorrectByEngine(QuestionInfoV2 question) {
        boolean canSubLineCorrect = question.hasAddFillblankSuccess();
        if (canSubLineCorrect) {
            return true;
        }

        boolean isSupportIdentify = question.isSupportIdentify;
        if (!isSupportIdentify) {
            return false;
        }

        if (TextUtils.isEmpty(mReviewType)) {
            return false;
        }


        if (TextUtils.equals(mReviewType, "calibration")) {
            return mThresholdScore > 0 || isRight(mWholeScore);
        } else if (TextUtils.equals(mReviewType, "regex_match")) {
            return true;
        }
        return false;
    }

    @Override
    public void attachCorrestReulstToQuestion(QuestionInfoV2 question, IAiQuestionState questionState) {
        if (question == null || questionState == null
                || ListUtils2.isEmpty(questionState.getAnswers())) {
            return;
        }

        if (mWholeScore < 0) {
            return;
        }

        // Exception questions and questions the engine cannot judge keep their existing answer
        // state.
        if (mIsExceptionQuestion || !canCorrectByEngine(question)) {
            return;
        }

        List<UserAnswer> userAnswers = questionState.getAnswers();
        UserAnswer ua = userAnswers.get(0);
        ua.mScore = mWholeScore + "";
        ua.mCorrectRuleType = mReviewType;
        if (mCheckResponse != null) {
            ua.mCorrectTraceId = mCheckResponse.getTraceId();
        }

        // 1: right, 2: wrong; 2: corrected online
        boolean canSubLineCorrect = question.hasAddFillblankSuccess();
        // With a threshold of 0.6, a whole score of 0.7 gives status 1 and 0.5 gives status 2. A
        // whole score of 1.0 is right whatever the threshold.
        if (!canSubLineCorrect && TextUtils.equals(mReviewType, "calibration")) {
            int wholeCheckStatus = (isBigOrEqualThan(mWholeScore, mThresholdScore)
                    || isRight(mWholeScore)) ? 1 : 2;
            ua.checkByCorrectEngine(wholeCheckStatus, 2);
        } else {
            int wholeCheckStatus = isRight(mWholeScore) ? 1 : 2;
            ua.checkByCorrectEngine(wholeCheckStatus, 2);
        }

        if (canSubLineCorrect) {
            List<SubAnswerItem> subLineAnswerList = ua.mSubAnswerItems;
            // Step scores are matched to lines by position and only when the counts agree;
            // otherwise the lines keep their previous scores and statuses.
            if (!ListUtils2.isEmpty(subLineAnswerList) && ListUtils2.size(subLineAnswerList) == ListUtils2.size(mStepScoreList)) {
                for (int i = 0; i < subLineAnswerList.size(); i++) {
                    SubAnswerItem subLineItem = subLineAnswerList.get(i);
                    double score = mStepScoreList.get(i);
                    subLineItem.mScore = score + "";
                    int subCheckStatus = isRight(score) ? 1 : 2;
                    subLineItem.mCheckStatus = subCheckStatus;
                }
            }
        }
    }

}
