package com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The positions are primitive ints. An absent key leaves 0, which cannot be told apart from offset
 * 0.
 */
public class AttackSensitive$Word implements Serializable {

    /**
     * 段落编号
     */
    @SerializedName(value = "para_id")
    public String mParagraphId;

    /**
     * 起始字符位置
     */
    @SerializedName(value = "start_pos")
    public int mStartPosition;

    /**
     * 结束字符位置
     */
    @SerializedName(value = "end_pos")
    public int mEndPosition;

    /**
     * 敏感词
     */
    @SerializedName(value = "cont")
    public String mContent;
}
