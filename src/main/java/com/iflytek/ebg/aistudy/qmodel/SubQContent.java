/*
 * Immutable reference to one part of a question: a sub-question index and its content, plus an
 * option index when the part is a choice option.
 */
package com.iflytek.ebg.aistudy.qmodel;

/**
 * <p>子题（通常为小问，或选择题的一个选项）</p>
 *
 */

public class SubQContent {

    public final QuestionInfoV2 mQuestion;
    public final int mSubIndex;
    public final String mContent;
    public final int mOptionIndex;

    public SubQContent(QuestionInfoV2 question, int subIndex, String content) {
        // -1 marks content that is not an option, which isOption reports as false.
        this(question, subIndex, content, -1);
    }

    public SubQContent(QuestionInfoV2 question, int subIndex, String content, int optionIndex) {
        mQuestion = question;
        mSubIndex = subIndex;
        mContent = content;
        mOptionIndex = optionIndex;
    }

    public boolean isOption() {
        return mOptionIndex >= 0;
    }
}
