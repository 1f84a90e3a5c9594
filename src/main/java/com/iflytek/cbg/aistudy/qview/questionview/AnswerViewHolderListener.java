/*
 * Lets an answer view holder report blank and sub-question selection changes.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

public interface AnswerViewHolderListener {
    /**
     * 选中空格回调
     */
    void onSelectBlankIndex(int index);

    /**
     * 切到某小题时，回调
     */
    void onSwitchToSubQuestion(int subTopicIndex);
}
