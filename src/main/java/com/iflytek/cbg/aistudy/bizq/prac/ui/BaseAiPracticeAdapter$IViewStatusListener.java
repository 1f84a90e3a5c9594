package com.iflytek.cbg.aistudy.bizq.prac.ui;

import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;

/**
 * 视图控制器对外抛出事件
 */
public interface BaseAiPracticeAdapter$IViewStatusListener {

    /**
     * 某道题的答题快照信息生成完毕了
     *
     * @param snapshot 快照信息
     * @param index    题目下标
     */
    void onAnswerSnapshotBuild(AnswerSnapshot snapshot, int index);
}
