/*
 * Marks a question and sub-question position together with its question and state; the no-argument
 * form gives -1, -1 and nulls, which isValid rejects, and isValid also needs both positions
 * non-negative.
 */
package com.iflytek.cbg.aistudy.bizq;

import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public class QuestionPosition extends IntPair
{
    public final IAiQuestionState mState;
    public final QuestionInfoV2 mQuestion;

    public QuestionPosition()
    {
        super(-1, -1);
        mQuestion = null;
        mState = null;
    }

    public QuestionPosition(int pos, int subPos, IAiQuestionState state, QuestionInfoV2 questionInfoV2)
    {
        super(pos, subPos);
        mState = state;
        mQuestion = questionInfoV2;
    }

    public boolean isValid()
    {
        return mState != null && mQuestion != null && mFirst >= 0 && mSecond >= 0;
    }

}
