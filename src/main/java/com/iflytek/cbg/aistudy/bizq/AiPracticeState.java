/*
 * Tracks one question during practice, keeping a display state and a UserAnswer for each
 * sub-question at matching indexes from 0. Answering, skipping and snapshot input update both the
 * display state and the answer. check records a result and then moves every sub-question to
 * analysis, while autoCheck either picks that result or hands off to self-checking. Skip changes
 * are reported to the listener per sub-question, and sub-pager changes are forwarded with the
 * question index and question.
 */
package com.iflytek.cbg.aistudy.bizq;

import android.text.TextUtils;
import android.util.SparseArray;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.ebg.aistudy.qmodel.BizQuestionDisplayer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题状态对象，封装作答、判作等各阶段状态
 *
 */
public class AiPracticeState extends IAiQuestionState {
    private static final String TAG = "AiPracticeState";
    /**
     * Keyed by sub-question index. doMove walks keys 0..size-1, which relies on the constructor
     * having filled every index from 0.
     */
    private SparseArray<QuestionDisplayState> mDisplayState;
    private final List<UserAnswer> mUserAnswers = new ArrayList<>();

    private final int mQuestionIndex;
    private final QuestionInfoV2 mQuestion;

    private final BizQuestionDisplayer mDisplayer;
    private final OnQuesStateChangedListener mListener;

    /**
     * Plain flag set and read through setHasInsertedRecord and hasInsertedRecord; nothing else in
     * this class changes it.
     */
    private boolean mHasInsertedRecord;

    public AiPracticeState(int questionIndex, QuestionInfoV2 question,
                           QuestionDisplayState defaultState, OnQuesStateChangedListener listener) {
        mDisplayState = new SparseArray<>();

        mQuestionIndex = questionIndex;
        mQuestion = question;
        mDisplayer = BizQuestionDisplayer.create(mQuestion);
        mListener = listener;

        // 初始作答对象：题型 2 为含小题的复合题，每个小题一个作答对象
        if (mDisplayer.getQuestionType() == BizQuestionDisplayer.QTYPE_OBJECTIVE) {
            // One answer and one display slot per sub-question, all starting at defaultState;
            // other question types get a single slot at index 0.
            for (int i = 0, n = mQuestion.getSubQuestionCount(); i < n; i++) {
                UserAnswer answer = new UserAnswer();
                answer.setQuestionInfo(question);
                mUserAnswers.add(answer);
                mDisplayState.put(i, defaultState);
            }
        } else {
            UserAnswer answer = new UserAnswer();
            answer.setQuestionInfo(question);
            mUserAnswers.add(answer);
            mDisplayState.put(0, defaultState);
        }
    }

    public QuestionInfoV2 getQuestion() {
        return mQuestion;
    }

    /**
     * Last snapshot applied by inputAnswer(AnswerSnapshot); its unique id is used to drop repeated
     * input.
     */
    private AnswerSnapshot mAnswerSnapshot;

    @Override
    public String getAnswerSnapshotUniqueId() {
        // Falls back to the superclass id until a snapshot has been stored.
        return null == mAnswerSnapshot ? super.getAnswerSnapshotUniqueId() : mAnswerSnapshot.mUniqueId;
    }

    @Override
    public QuestionDisplayState getState(int subIndex) {
        // SparseArray.get returns null for an index that was never put.
        return mDisplayState.get(subIndex);
    }

    @Override
    public QuestionDisplayState getState() {
        return getState(0);
    }

    @Override
    public UserAnswer getUserAnswer(int subIndex) {
        return mUserAnswers.get(subIndex);
    }

    @Override
    public void onSubQuestionPagerChanged(int subIndex) {
        if (mListener != null) {
            mListener.onSubPagerChanged(mQuestionIndex, mQuestion, subIndex);
        }
    }

    @Override
    public int getSubQuestionCount() {
        return mUserAnswers.size();
    }

    @Override
    public void answer(int subIndex, List<String> answerFile) {
        // subIndex must be below getSubQuestionCount, or the list get throws.
        mDisplayState.put(subIndex, QuestionDisplayState.STATE_ANSWERED);
        mUserAnswers.get(subIndex).answer(answerFile);
    }

    @Override
    public void inputAnswer(int subIndex, List<SubAnswerItem> answerItems) {
        // super.inputAnswer runs first, then the display state and the stored answer are updated.
        super.inputAnswer(subIndex, answerItems);
        mDisplayState.put(subIndex, QuestionDisplayState.STATE_ANSWERED);
        mUserAnswers.get(subIndex).inputAnswer(answerItems);
    }

    @Override
    public void inputAnswer(AnswerSnapshot snapshot) {
        if (null == snapshot) {
            return;
        }
        // A snapshot whose unique id matches the stored one is logged and ignored, so delivering
        // the same snapshot again does not reset or overwrite answers.
        if (null != mAnswerSnapshot && TextUtils.equals(mAnswerSnapshot.mUniqueId, snapshot.mUniqueId)) {
            Logger2.log(TAG, "input same AnswerSnapshot");
            return;
        }
        // Stored before it is applied, so the duplicate check above sees it on the next call.
        mAnswerSnapshot = snapshot;
        super.inputAnswer(snapshot);
        if (snapshot.isEmpty()) {
            resetAllAnswers();
        } else {
            // Sub-snapshot i is applied to sub-question i; a snapshot with more entries than
            // getSubQuestionCount would make mUserAnswers.get throw.
            for (int i = 0; i < snapshot.mSubAnswerSnapshots.size(); i++) {
                inputAnswer(i, snapshot.mSubAnswerSnapshots.get(i).mSubAnswerItems);
            }
        }
    }

    @Override
    public void unAnswer(int subIndex) {
        mDisplayState.put(subIndex, QuestionDisplayState.STATE_UN_ANSWERED);
        mUserAnswers.get(subIndex).unAnswer();
    }

    @Override
    public boolean skip(int subIndex) {
        // Acts only when the display state or the answer is not yet skipped, so a second skip of
        // the same sub-question returns false and sends no notification.
        if (mDisplayState.get(subIndex) != QuestionDisplayState.STATE_SKIPPED
                || !mUserAnswers.get(subIndex).isSkipped()) {
            mDisplayState.put(subIndex, QuestionDisplayState.STATE_SKIPPED);
            mUserAnswers.get(subIndex).skip();
            notifySubStateChanged(subIndex);
            return true;
        }
        return false;
    }

    @Override
    public void resetCheckStatus() {
        if (mUserAnswers == null) {
            return;
        }

        for (UserAnswer answer : mUserAnswers) {
            answer.resetCheckStatus();
        }
    }

    @Override
    public void skip() {
        int subCount = getSubQuestionCount();
        // Skips each sub-question in turn, and each one that changes notifies the listener
        // separately.
        for (int i = 0; i < subCount; i++) {
            skip(i);
        }
    }

    @Override
    public void setHasInsertedRecord(boolean hasInsertedRecord) {
        mHasInsertedRecord = hasInsertedRecord;
    }

    @Override
    public boolean hasInsertedRecord() {
        return mHasInsertedRecord;
    }

    @Override
    public void clearSkipStatus() {
        // Only a skipped question is reset; when isSkipped is false, nothing changes.
        if (isSkipped()) {
            resetAllAnswers();
        }
    }

    private void notifySubStateChanged(int subIndex) {
        if (mListener != null) {
            mListener.onSubQuestionStateChanged(mQuestionIndex, mQuestion,
                    subIndex, mUserAnswers.get(subIndex));
        }
    }

    private void notifyStateChanged() {
        if (mListener != null) {
            mListener.onQuestionStateChanged(mQuestionIndex, mQuestion);
        }
    }

    /**
     * 重置所有小题状态为作答中
     */
    private void resetAllAnswers() {
        // Display states go back to un-answered before each answer is reset.
        doMove(QuestionDisplayState.STATE_UN_ANSWERED);
        for (UserAnswer answer : mUserAnswers) {
            answer.reset();
        }
    }

    /**
     * 移动到作答状态中
     */
    @Override
    public void moveToAnswering() {
        resetAllAnswers();
    }

    private void doMove(QuestionDisplayState state) {
        int size=mDisplayState.size();
        for (int i = 0; i < size; i++) {
            mDisplayState.put(i,state);
        }
    }

    /**
     * 移动到待自判阶段
     * 1. 如果已自判完成:忽略;
     * 2. 如果在作答/自判阶段:转全部为待自判标识
     */
    @Override
    public void moveToSelfChecking() {
        // Once all sub-questions are checked, the display state is left as it is.
        if (isAllChecked()) {
            return;
        }
        doMove(QuestionDisplayState.STATE_PRE_SELFCHECK);
    }

    /**
     * 移动到解析窗口阶段
     * 1. 无条件执行: 全部转解析窗口阶段标识
     */
    @Override
    public void moveToAnalysis() {
        doMove(QuestionDisplayState.STATE_ANALYSIS);
    }

    @Override
    public void check(int subIndex, int state) {
        // The result goes to one answer, but every sub-question's display moves to analysis.
        mUserAnswers.get(subIndex).check(state);
        moveToAnalysis();
    }

    @Override
    public void autoCheck(int subIndex, boolean bSelfCheck) {
        UserAnswer temp = mUserAnswers.get(subIndex);

        // 跳过& 未答& 未完全答完 -> 作答错误（2）
        if (temp.isSkipped() ||
                !temp.isAnswered() ||
                temp.isAnsweredButNotComplete()) {
            check(subIndex, 2);
            return;
        }

        // 有作答对象、
        if (temp.isAnswered()) {
            // 主观题: 有主观题&且启用自判 -> 转自判 | 无主观题 -> 自动判题（1 正确，2 错误）
            if (!mQuestion.hasSubjectiveSubQuestion()) {
                // Grading uses the whole question together with this sub-question's answer and its
                // index.
                boolean bRight = QuestionContentHelper.checkQuestion(mQuestion, temp, subIndex);
                check(subIndex, bRight ? 1 : 2);
            } else {
                if (!bSelfCheck) {
                    // 未启用自判，直接置为错误
                    check(subIndex, 2);
                } else {
                    // With self-checking on, no result is recorded yet. The display only moves to
                    // pre-self-check, and nothing happens if all sub-questions are already
                    // checked.
                    moveToSelfChecking();
                }
            }
        } else {
            // 默认作答错误
            check(subIndex, 2);
        }
    }

    /**
     * 解析告知刷新
     */
    @Override
    public void refreshIfCheckByEngine(int subIndex) {
        // Ignores subIndex and moves every sub-question to analysis.
        moveToAnalysis();
    }

    @Override
    public int getCheckState(int subIndex) {
        return mUserAnswers.get(subIndex).getAnswerState();
    }

    @Override
    public int getCheckState() {
        // The no-argument forms read sub-question 0 only.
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
        if (ListUtils2.isNullOrEmpty(mUserAnswers)) {
            return false;
        }

        // Only the first answer is consulted; the check above makes an empty list report false.
        return mUserAnswers.get(0).isCheckedByEngine();
    }

    @Override
    public List<UserAnswer> getAnswers() {
        // Returns a new list, so callers can change it without altering this state; the answers
        // themselves are shared.
        return new ArrayList<>(mUserAnswers);
    }
}
