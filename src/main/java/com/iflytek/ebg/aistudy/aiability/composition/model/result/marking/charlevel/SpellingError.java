/*
 * Holds the spelling-error part of a marking result: a Gson-filled list of character-level hits.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 简介说明：拼写错误
 **/
public class SpellingError implements Serializable{

    @SerializedName("recog")
    public List<SpellingErrorRecognizeResult> recog;
}
