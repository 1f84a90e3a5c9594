/*
 * Declares what a connect-word content holder must do: turn its current answer into a snapshot,
 * and display one indexed word.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.connectword;

import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.model.englisth.IndexWordInfo;

public interface IConnectWordContentViewHolder
{
    AnswerSnapshot generatorSnapshot();

    void showWord(IndexWordInfo indexWordInfo);
}
