/*
 * Holds the state and selection of one number tab; state -1 marks the ... tab and state 0 counts
 * as unanswered.
 */
package com.iflytek.cbg.aistudy.qview.primary;

public class QTabInfo {

    public static final int TAB_MORE = -1;
    private int mState;
    private boolean mIsSelected;

    /**
     * 设置状态
     */
    public void setState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    /**
     * 是否为 ...
     */
    public boolean isMore() {
        return  mState ==  TAB_MORE;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    /**
     * With includeHalf false, state 4 also counts as unanswered; the ... tab and state 0 never
     * count as answered.
     */
    public boolean isAnswered(boolean includeHalf) {
        if (includeHalf) {
            return mState != TAB_MORE && mState != 0;
        } else {
            return mState != TAB_MORE && mState != 0 && mState != 4;
        }
    }
}
