/*
 * Represents one sub-question as a leaf tab: each query reads the user answer or display state at
 * its fixed sub-index in the shared question state. It has no children, and its answered and
 * complete-answered checks give the same result.
 */
package com.iflytek.cbg.aistudy.bizq;

import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.ITabInfo;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

class SingleQTabInfo implements ITabInfo {
    private final QuestionInfoV2 mQuestion;
    private final int mSubIndex;
    private final IAiQuestionState mState;
    private Integer mIndexValue;

    SingleQTabInfo(QuestionInfoV2 qinfo, IAiQuestionState state, int subIndex) {
        mQuestion = qinfo;
        mState = state;
        mSubIndex = subIndex;
    }

    @Override
    public boolean isCompleteAnswered() {
        UserAnswer answer = mState.getUserAnswer(mSubIndex);
        // A skipped sub-question counts as answered here.
        return answer.isAnswered() || answer.isSkipped();
    }

    @Override
    public boolean isAnswered() {
        return isCompleteAnswered();
    }

    @Override
    public int getCheckState() {
        UserAnswer answer = mState.getUserAnswer(mSubIndex);
        if (answer.isChecked()) {
            // A checked but unanswered sub-question gives 0; otherwise the answer's own state is
            // returned as is.
            if (!isAnswered()) {
                return 0;
            }
            return answer.getAnswerState();
        } else {
            // not checked yet: the display state decides between 5 and -1
            QuestionDisplayState dState = mState.getState(mSubIndex);
            if (dState == QuestionDisplayState.STATE_ANALYSIS
                    || dState == QuestionDisplayState.STATE_PRE_SELFCHECK
                    || dState == QuestionDisplayState.STATE_CHECKED) {
                return 5;
            }

            return -1;
        }
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    /**
     * Always null, whatever the index.
     */
    @Override
    public ITabInfo getChild(int right) {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers walking children must check getChildCount
     * or null first.
     */
    @Override
    public List<ITabInfo> getChildren() {
        return null;
    }

    @Override
    public Integer getIndexValue() {
        return mIndexValue;
    }

    @Override
    public void setIndexValue(int indexValue) {
        mIndexValue = new Integer(indexValue);
    }
}
