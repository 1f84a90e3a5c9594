/*
 * Describes one character-level grammar error that Gson fills from JSON, placing the error by
 * paragraph, sentence and position range.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 简介说明：语法错误字符级识别结果
 **/
public class GrammarErrorCharLevelRecognizeResult implements Serializable {

    @SerializedName("para_id")
    public String paraId;

    @SerializedName("sent_id")
    public String sentenceId;

    @SerializedName("part_origin")
    public String partOriginContent;

    /**
     * Both positions are kept as raw strings, so callers must parse them before any range
     * arithmetic.
     */
    @SerializedName("beg_pos")
    public String beginPosition;

    @SerializedName("end_pos")
    public String endPosition;

    @SerializedName("confidence")
    public String confidence;

    @SerializedName("error_type")
    public String errorType;
}
