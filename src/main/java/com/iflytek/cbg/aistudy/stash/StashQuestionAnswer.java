/*
 * One question's stashed answer for Gson: its time cost and the list of user answers given.
 */
package com.iflytek.cbg.aistudy.stash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 暂存的用户作答信息
 */
public class StashQuestionAnswer implements Serializable {
    /**
     * 作答用时
     */
    @SerializedName(value = "timecost")
    public long mTimeCost;

    @SerializedName(value = "answers")
    public List<StashUserAnswer> mUserAnswers;
}
