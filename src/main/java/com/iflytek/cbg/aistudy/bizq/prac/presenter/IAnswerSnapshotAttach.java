/*
 * Contract for building answer snapshots when needed and fetching one by question position.
 */
package com.iflytek.cbg.aistudy.bizq.prac.presenter;

import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;

public interface IAnswerSnapshotAttach {
    void buildSnapshotIfNeed();

    AnswerSnapshot getSnapshot(int questionPosition);

}
