/*
 * Represents one question in the analysis stage, built from answers that already exist. It copies
 * the given answers into its own list and reports STATE_ANALYSIS for any sub-question. Reads of
 * check state, checked flag and user answer come from that list by sub-question index. Sub-pager
 * changes go to the listener together with the question index and question it was created with.
 */
package com.iflytek.cbg.aistudy.bizq;

import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题状态对象，封装作答、判作等各阶段状态
 *
 */
public class AiAnalysisState extends IAiQuestionState {
    private final List<UserAnswer> mUserAnswers = new ArrayList<>();

    private final int mQuestionIndex;
    private final QuestionInfoV2 mQuestion;

    private final OnQuesStateChangedListener mListener;

    public AiAnalysisState(int mQuestionIndex, QuestionInfoV2 mQuestion, List<UserAnswer> userAnswers,
                           OnQuesStateChangedListener listener) {
        // The list is copied, so later changes to the caller's list do not reach this state, and
        // the sub-question count is the size of this copy. A null list throws here.
        this.mUserAnswers.addAll(userAnswers);
        this.mQuestionIndex = mQuestionIndex;
        this.mQuestion = mQuestion;
        this.mListener = listener;
    }

    @Override
    public QuestionDisplayState getState(int subIndex) {
        // The index is not checked, so even an index past the answer count yields the analysis
        // state.
        return QuestionDisplayState.STATE_ANALYSIS;
    }

    @Override
    public QuestionDisplayState getState() {
        return null;
    }

    @Override
    public void answer(int subIndex, List<String> answerFile) {

    }

    @Override
    public void unAnswer(int subIndex) {
    }

    @Override
    public boolean skip(int subIndex) {
        return false;
    }

    @Override
    public UserAnswer getUserAnswer(int subIndex) {
        // Throws IndexOutOfBoundsException when subIndex is not below getSubQuestionCount().
        return mUserAnswers.get(subIndex);
    }

    @Override
    public void resetCheckStatus() {
    }

    @Override
    public void skip() {
    }

    @Override
    public void setHasInsertedRecord(boolean hasInsertedRecord) {

    }

    @Override
    public boolean hasInsertedRecord() {
        return false;
    }

    @Override
    public void onSubQuestionPagerChanged(int subIndex) {
        // A null listener is allowed; the change is then dropped.
        if (mListener != null) {
            mListener.onSubPagerChanged(mQuestionIndex, mQuestion, subIndex);
        }
    }

    @Override
    public void clearSkipStatus() {

    }

    @Override
    public void moveToAnswering() {

    }

    @Override
    public void moveToSelfChecking() {

    }

    @Override
    public void moveToAnalysis() {

    }

    @Override
    public int getSubQuestionCount() {
        return mUserAnswers.size();
    }

    @Override
    public void check(int subIndex, int state) {

    }

    @Override
    public void autoCheck(int subIndex, boolean bSelfCheck) {

    }

    @Override
    public void refreshIfCheckByEngine(int subIndex) {

    }

    @Override
    public int getCheckState(int subIndex) {
        return mUserAnswers.get(subIndex).getAnswerState();
    }

    @Override
    public int getCheckState() {
        // The no-argument form reads sub-question 0, so it needs at least one stored answer.
        return getCheckState(0);
    }

    @Override
    public boolean isChecked(int subIndex) {
        return mUserAnswers.get(subIndex).isChecked();
    }

    @Override
    public boolean isChecked() {
        return isChecked(0);
    }

    @Override
    public boolean isCheckedByEngine() {
        return false;
    }

    @Override
    public List<UserAnswer> getAnswers() {
        // Returns a new list, so callers can add or remove items without touching the stored
        // answers; the UserAnswer objects themselves are shared.
        return new ArrayList<>(mUserAnswers);
    }

}
