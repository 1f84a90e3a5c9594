/*
 * Wraps one list of SubAnswerItem values and treats a null or empty list as having no answer.
 */
package com.iflytek.cbg.aistudy.qview.questionview.answersnapshot;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 小题级别，一组答案
 */
public class SubAnswerSnapshot {

    public List<SubAnswerItem> mSubAnswerItems;

    public static SubAnswerSnapshot createEmptySnapshot() {
        return new SubAnswerSnapshot();
    }

    public SubAnswerSnapshot() {

    }

    public SubAnswerSnapshot(List<SubAnswerItem> subAnswerItems) {
        // Stores the caller's list reference, not a copy, so later changes to that list show
        // through here.
        mSubAnswerItems = subAnswerItems;
    }

    public SubAnswerSnapshot(SubAnswerItem subAnswerItem) {
        // A null item leaves the list null, which isEmpty then reports as empty.
        if (subAnswerItem != null) {
            mSubAnswerItems = new ArrayList<>();
            mSubAnswerItems.add(subAnswerItem);
        }
    }

    public boolean isEmpty() {
        return ListUtils2.isEmpty(mSubAnswerItems);
    }
}
