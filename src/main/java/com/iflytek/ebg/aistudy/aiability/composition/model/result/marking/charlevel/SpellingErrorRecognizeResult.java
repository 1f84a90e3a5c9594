/*
 * Describes one spelling error that Gson fills from JSON, pairing the original characters with
 * their correction at a paragraph, sentence and position.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 简介说明：拼写错误字符级识别结果
 **/
public class SpellingErrorRecognizeResult implements Serializable{

    @SerializedName("para_id")
    public String paraId;

    @SerializedName("sent_id")
    public String sentenceId;

    /**
     * The corrected text sits beside charOrigin, the text the writer used, so both are available
     * for display.
     */
    @SerializedName("char_correct")
    public String charCorrect;

    @SerializedName("char_origin")
    public String charOrigin;

    @SerializedName("beg_pos")
    public String beginPosition;

    @SerializedName("end_pos")
    public String endPosition;

    @SerializedName("confidence")
    public String confidence;
}
