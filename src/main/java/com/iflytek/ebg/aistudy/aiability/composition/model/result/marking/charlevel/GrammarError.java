/*
 * Holds the grammar-error part of a marking result as Gson reads it, with one character-level list
 * and one sentence-level list.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 简介说明：语法错误
 **/
public class GrammarError implements Serializable {

    @SerializedName("recog")
    public List<GrammarErrorCharLevelRecognizeResult> recog;

    /**
     * The sentence-level list comes from the JSON key shown here.
     */
    @SerializedName("recog_sent_level")
    public List<GrammarErrorSentenceLevelRecognizeResult> sentenceLevelRecognizeResultList;
}
