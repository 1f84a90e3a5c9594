/*
 * Gson-mapped root of a stashed answer state: the last question index plus each question's stashed
 * answer, keyed by string.
 */
package com.iflytek.cbg.aistudy.stash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * 暂存的回答答案快照
 */
public class StashAnswerSnapshot implements Serializable {
    @SerializedName(value = "qindex")
    public int mLastQuestionIndex;

    /**
     * 按 key 映射到用户回答的内容
     */
    @SerializedName(value = "answers")
    public Map<String, StashQuestionAnswer> mQuestionAnswerMap;
}
