/*
 * Wraps the "recog" list of marked sentences shared by each description and rhetoric category, so
 * they all parse the same way.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.MarkingSentenceBean;

import java.io.Serializable;
import java.util.List;

/**
 * 简介说明：句子级别识别结果
 **/
public class SentenceLevelRecognizeResult implements Serializable{

    @SerializedName("recog")
    public List<MarkingSentenceBean> recog;
}
