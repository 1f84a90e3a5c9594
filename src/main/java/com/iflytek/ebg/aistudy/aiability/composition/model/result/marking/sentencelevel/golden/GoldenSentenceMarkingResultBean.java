/*
 * Holds the good-words-and-sentences marking result as a Gson-filled list of marked sentences,
 * with no type tagging applied.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.golden;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.MarkingSentenceBean;

import java.io.Serializable;
import java.util.List;

/**
 * 简介说明：好词好句批改结果
 **/
public class GoldenSentenceMarkingResultBean implements Serializable {

    @SerializedName("recog")
    public List<MarkingSentenceBean> recog;
}
