/*
 * Holds one recorded answer as a list of SubAnswerSnapshot groups and reports whether any group
 * has answer items. The two constructors that take items wrap their input in a single
 * SubAnswerSnapshot. On null or empty input they leave the list null, which isEmpty counts as
 * empty.
 */
package com.iflytek.cbg.aistudy.qview.questionview.answersnapshot;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnswerSnapshot {
    /**
     * A new random UUID string for each instance, so two snapshots built from the same items still
     * have different ids.
     */
    public String mUniqueId = UUID.randomUUID().toString();

    /**
     * Stays null after the no-arg constructor or after null or empty input.
     */
    public List<SubAnswerSnapshot> mSubAnswerSnapshots;

    public static AnswerSnapshot createEmptySnapshot() {
        return new AnswerSnapshot();
    }

    public AnswerSnapshot() {

    }

    public AnswerSnapshot(SubAnswerItem subAnswerItem) {
        this();
        if (subAnswerItem != null) {
            SubAnswerSnapshot subAnswerSnapshot = new SubAnswerSnapshot(subAnswerItem);
            mSubAnswerSnapshots = new ArrayList<>();
            mSubAnswerSnapshots.add(subAnswerSnapshot);
        }
    }

    /**
     * 更加通用的单快照构造函数，整组 SubAnswerItem 放进同一个 SubAnswerSnapshot。
     */
    public AnswerSnapshot(List<SubAnswerItem> subAnswerItems) {
        this();
        if (!ListUtils2.isEmpty(subAnswerItems)) {
            SubAnswerSnapshot subAnswerSnapshot = new SubAnswerSnapshot(subAnswerItems);
            mSubAnswerSnapshots = new ArrayList<>();
            mSubAnswerSnapshots.add(subAnswerSnapshot);
        }
    }

    /**
     * Returns true for a null or empty list, or when every group is empty; the local flag turns
     * true at the first non-empty group, so its negation is false as soon as any content exists.
     */
    public boolean isEmpty() {
        if (ListUtils2.isEmpty(mSubAnswerSnapshots)) {
            return true;
        }

        boolean empty = false;
        for (SubAnswerSnapshot subAnswerSnapshot : mSubAnswerSnapshots) {
            if (!subAnswerSnapshot.isEmpty()) {
                empty = true;
                break;
            }
        }
        return !empty;
    }

}
