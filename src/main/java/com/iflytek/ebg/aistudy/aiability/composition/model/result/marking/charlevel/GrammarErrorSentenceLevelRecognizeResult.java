/*
 * Describes one sentence-level grammar error that Gson fills from JSON, with four error-type flags
 * and a confidence, all held as strings.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 简介说明：语法错误句子级别识别结果
 **/
public class GrammarErrorSentenceLevelRecognizeResult implements Serializable{

    @SerializedName("para_id")
    public String paraId;

    @SerializedName("sent_id_in_phrase")
    public String sentenceIdInPhrase;

    @SerializedName("part_origin")
    public String partOriginContent;

    /**
     * Each of these four fields takes one error_type_ key from the JSON, and is left null if that
     * key is absent.
     */
    @SerializedName("error_type_R")
    public String containRedundancyErrorType;

    @SerializedName("error_type_S")
    public String containSelectWordWrongErrorType;

    @SerializedName("error_type_M")
    public String containMissErrorType;

    @SerializedName("error_type_W")
    public String containWordOrderWrongErrorType;

    @SerializedName("confidence")
    public String confidence;
}
