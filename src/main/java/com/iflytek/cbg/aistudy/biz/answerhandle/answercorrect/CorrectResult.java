/*
 * Serves as the common base for a judged answer result: a subclass reports whether its data is
 * usable and writes scores and check statuses into the first user answer of a question. Before
 * judging, callers can snapshot the submitted answers with cloneUserAnswers, so isAnswerChanged
 * can later tell whether the user edited them while judging was in progress. The shared tolerance
 * helpers let subclasses compare double scores without exact equality.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect;

import com.iflytek.cbg.aistudy.biz.answerhandle.UserAnswerUtils;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

public abstract class CorrectResult {
    /**
     * Holds the snapshot taken by cloneUserAnswers and stays null until that method runs;
     * isAnswerChanged compares against it.
     */
    public List<UserAnswer> mUserAnswers;

    /**
     * 缓存判题时提交的用户答案，用于判断判题后答案是否变化
     */
    public void cloneUserAnswers(List<UserAnswer> answerList) {
        this.mUserAnswers = UserAnswerUtils.cloneUserAnswers(answerList);
    }

    /**
     * 判题返回后，答案是否变化
     */
    public boolean isAnswerChanged(List<UserAnswer> answerList) {
        //判题前后answerS对象不一致
        if (!UserAnswerUtils.equals(mUserAnswers, answerList)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isExceptionQuestion() {
        return false;
    }

    abstract public boolean isValid();

    abstract public void attachCorrestReulstToQuestion(QuestionInfoV2 question,
                                                       IAiQuestionState answers);

    /**
     * Treats a score as fully right when it is within 1e-6 of 1.0, so 0.9999995 counts as right
     * and 0.999 does not.
     */
    protected static boolean isRight(double score) {
        return Math.abs(score - 1.0) < 0.000001;
    }

    /**
     * Returns true when value exceeds value2 or differs from it by less than 1e-6, so 0.5999999
     * passes against a threshold of 0.6.
     */
    protected boolean isBigOrEqualThan(double value, double value2) {
        return value > value2 || Math.abs(value - value2) < 0.000001;
    }

    /**
     * Stands for a judging attempt that produced no usable score: it is never valid and attaches
     * nothing. Its only role is to say whether the question was flagged as an exception question.
     */
    public static class ExceptionCorrectResult extends CorrectResult {
        public boolean mIsExceptionQuestion;

        @Override
        public boolean isExceptionQuestion() {
            return mIsExceptionQuestion;
        }

        public boolean isValid() {
            return false;
        }

        @Override
        public void attachCorrestReulstToQuestion(QuestionInfoV2 question, IAiQuestionState answers) {

        }
    }
}
