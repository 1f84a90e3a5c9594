/*
 * One stashed user answer: a skipped flag, an answer state starting at 0, and the sub-answer items
 * it is made of.
 */
package com.iflytek.cbg.aistudy.stash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 暂存的用户答案信息
 */
public class StashUserAnswer implements Serializable {
    @SerializedName(value = "skipped")
    public boolean mIsSkipped =false;

    @SerializedName(value = "answer_state")
    public int mAnswerState = 0;

    /**
     * 暂存的子作答内容列表
     */
    @SerializedName(value = "sub_answers")
    public List<StashSubAnswerItem> mSubAnswerItems;
}
