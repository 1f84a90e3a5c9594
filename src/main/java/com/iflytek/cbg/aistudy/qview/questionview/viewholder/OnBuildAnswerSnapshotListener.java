/*
 * Callback that receives an AnswerSnapshot once one has been built.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;

/**
 * 获取答案快照
 */
public interface OnBuildAnswerSnapshotListener {
    void onBuildAnswerSnapshot(AnswerSnapshot snapshot);
}
