/*
 * Callbacks the blanks holder uses to notify the word-chip holder.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.connectword;

public interface IConnectWordAnswerViewHolder {
    /**
     * 重置快照
     */
    void resetAnswerSnapshot();

    /**
     * 清除已选的答案
     */
    void onClearSelectStatus(int wordShowIndex);
}
