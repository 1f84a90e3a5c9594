package com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 字级结果
 */
public class AttackSensitive$Char implements Serializable {

    /**
     * The paragraph id is a string, not an int.
     */
    @SerializedName(value = "para_id")
    public String mParagraphId;

    /**
     * The key here is beg_pos, while AttackSensitive$Word uses start_pos.
     */
    @SerializedName(value = "beg_pos")
    public int mBeginPosition;

    @SerializedName(value = "end_pos")
    public int mEndPosition;

    @SerializedName(value = "char_origin")
    public String mCharOriginContent;
}
