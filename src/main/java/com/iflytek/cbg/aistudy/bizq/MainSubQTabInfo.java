/*
 * Groups the sub-questions of one question into a tab. It builds one SingleQTabInfo per
 * sub-question index, all sharing the same question state, and derives its own answered and check
 * states from those children. The index value stays null until setIndexValue is called.
 */
package com.iflytek.cbg.aistudy.bizq;

import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.ITabInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;

class MainSubQTabInfo implements ITabInfo {
    private final List<ITabInfo> mChildren;
    private final IAiQuestionState mState;

    private Integer mIndexValue;


    MainSubQTabInfo(QuestionInfoV2 qinfo, IAiQuestionState state) {
        mState = state;

        // Child i reads sub-question i of the shared state; the count is read only here, so the
        // child list stays fixed at that size.
        int subQSize = state.getSubQuestionCount();
        mChildren = new ArrayList<>(subQSize);
        for (int i = 0; i < subQSize; i++) {
            mChildren.add(new SingleQTabInfo(qinfo, state, i));
        }
    }

    @Override
    public boolean isCompleteAnswered() {
        for (ITabInfo child : mChildren) {
            if (!child.isCompleteAnswered()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as any one child is fully answered or skipped, while isCompleteAnswered needs
     * every child; with no children this gives false and isCompleteAnswered gives true.
     */
    @Override
    public boolean isAnswered() {
        for (ITabInfo child : mChildren) {
            if (child.isCompleteAnswered()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCheckState() {
        if (mState.isChecked() && !isAnswered()) {
            return 0;
        }

        int rightCnt = 0;
        int errCnt = 0;
        int halfRightCnt = 0;
        for (ITabInfo child : mChildren) {
            final int checkState = child.getCheckState();
            // a child in state 5 or -1 decides the whole tab
            if (checkState == 5) {
                return 5;
            }

            if (checkState == -1) {
                return -1;
            }

            if (checkState == 1) {
                rightCnt++;
                continue;
            }
            if (checkState == 3) {
                halfRightCnt++;
                continue;
            }

            // Any other child state, including 0 and 2, counts as an error.
            errCnt++;
        }

        // Example: children 1, 1, 3 give two right and one half-right, so 3; children 2, 0 give
        // two errors and no right, so 2; no children fall through to 3.
        if (rightCnt > 0) {
            if (errCnt <= 0 && halfRightCnt <= 0) {
                return 1;
            } else {
                return 3;
            }
        } else {
            if (errCnt > 0) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public ITabInfo getChild(int right) {
        return mChildren.get(right);
    }

    @Override
    public List<ITabInfo> getChildren() {
        return mChildren;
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
