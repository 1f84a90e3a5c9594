package com.iflytek.cbg.aistudy.qview;

import com.iflytek.cbg.aistudy.answerrecord.CorrectSugguestion;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;

import java.util.List;

/**
 * State of one question during practice: its display stage and the user's answer for each
 * sub-question. Subclasses keep the answers; the summary checks here are worked out from them.
 */
public abstract class IAiQuestionState {

    private String mAnswerSnapshotUniqueId;

    private boolean mNeedRecovery;

    private CorrectSugguestion mCorrectSuggestion;

    public abstract QuestionDisplayState getState(int subIndex);

    public abstract QuestionDisplayState getState();

    public abstract UserAnswer getUserAnswer(int subIndex);

    public abstract List<UserAnswer> getAnswers();

    public abstract int getSubQuestionCount();

    public abstract void answer(int subIndex, List<String> answerFile);

    public abstract void unAnswer(int subIndex);

    public abstract boolean skip(int subIndex);

    public abstract void skip();

    public abstract void clearSkipStatus();

    public abstract void resetCheckStatus();

    public abstract void setHasInsertedRecord(boolean hasInsertedRecord);

    public abstract boolean hasInsertedRecord();

    public abstract void onSubQuestionPagerChanged(int subIndex);

    public abstract void moveToAnswering();

    public abstract void moveToSelfChecking();

    public abstract void moveToAnalysis();

    public abstract void check(int subIndex, int state);

    public abstract void autoCheck(int subIndex, boolean bSelfCheck);

    public abstract void refreshIfCheckByEngine(int subIndex);

    public abstract int getCheckState(int subIndex);

    public abstract int getCheckState();

    public abstract boolean isChecked(int subIndex);

    public abstract boolean isChecked();

    public abstract boolean isCheckedByEngine();

    /**
     * Typed input replaces whatever answer was restored from the stash.
     */
    public void inputAnswer(int subIndex, List<SubAnswerItem> answerItems) {
        mNeedRecovery = false;
    }

    /**
     * Remembers the snapshot's id, so the same snapshot is not applied twice.
     */
    public void inputAnswer(AnswerSnapshot snapshot) {
        if (snapshot != null) {
            mAnswerSnapshotUniqueId = snapshot.mUniqueId;
            mNeedRecovery = false;
        }
    }

    /**
     * Id of the last answer snapshot applied, or null.
     */
    public String getAnswerSnapshotUniqueId() {
        return mAnswerSnapshotUniqueId;
    }

    /**
     * Set once answers restored from the stash must be drawn back into the answer views.
     */
    public boolean isNeedRecovery() {
        return mNeedRecovery;
    }

    public void setNeedRecovery(boolean needRecovery) {
        mNeedRecovery = needRecovery;
    }

    /**
     * The correction engine's suggestion for the answer, or null when it gave none.
     */
    public CorrectSugguestion getCorrectSugguestion() {
        return mCorrectSuggestion;
    }

    /**
     * Checks every sub-question not checked yet.
     */
    public void autoCheck(boolean bSelfCheck) {
        for (int i = 0, n = getSubQuestionCount(); i < n; i++) {
            if (!isChecked(i)) {
                autoCheck(i, bSelfCheck);
            }
        }
    }

    /**
     * True when there are answers and every one was skipped.
     */
    public boolean isSkipped() {
        List<UserAnswer> answers = getAnswers();
        if (answers == null || answers.isEmpty()) {
            return false;
        }
        for (UserAnswer answer : answers) {
            if (!answer.isSkipped()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any sub-question has an answer.
     */
    public boolean isAnswered() {
        List<UserAnswer> answers = getAnswers();
        if (answers == null) {
            return false;
        }
        for (UserAnswer answer : answers) {
            if (answer.isAnswered()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every sub-question is answered or skipped.
     */
    public boolean isAllAnswered() {
        List<UserAnswer> answers = getAnswers();
        if (answers == null) {
            return true;
        }
        for (UserAnswer answer : answers) {
            if (!answer.isAnswered() && !answer.isSkipped()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every sub-question has a complete answer.
     */
    public boolean isAllAnsweredAndComplete() {
        List<UserAnswer> answers = getAnswers();
        if (answers == null || answers.isEmpty()) {
            return false;
        }
        for (UserAnswer answer : answers) {
            if (!answer.isAnsweredAndComplete()) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllChecked() {
        for (int i = 0, n = getSubQuestionCount(); i < n; i++) {
            if (!isChecked(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when there are answers and every one was checked right.
     */
    public boolean isAllRight() {
        List<UserAnswer> answers = getAnswers();
        if (answers == null || answers.isEmpty()) {
            return false;
        }
        for (UserAnswer answer : answers) {
            if (!answer.isCheckedRight()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when some, but not all, of the answers were checked right or half right.
     */
    public boolean isHalfRight() {
        if (isAllRight()) {
            return false;
        }
        List<UserAnswer> answers = getAnswers();
        if (answers == null) {
            return false;
        }
        for (UserAnswer answer : answers) {
            if (answer.isCheckedRight() || answer.isCheckedHalfRight()) {
                return true;
            }
        }
        return false;
    }
}
