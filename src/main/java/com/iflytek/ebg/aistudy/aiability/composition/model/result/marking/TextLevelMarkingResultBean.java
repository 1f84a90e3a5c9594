/*
 * Carries the text-level annotations: the topic labels found for the essay and a TextStatistic,
 * both mapped by Gson.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.textlevel.TextStatistic;

import java.io.Serializable;
import java.util.List;

/**
 * 文本层批注
 */
public class TextLevelMarkingResultBean implements Serializable {

    /**
     * 文本主题
     */
    @SerializedName("topic")
    public List<Topic> topic;

    /**
     * 文本结构批注
     */
    @SerializedName("text_statistic")
    public TextStatistic textStatistic;


    /**
     * One detected topic; the list may hold several, each carrying only its label string.
     */
    public static class Topic implements Serializable{

        /**
         * 文本的主题的识别结果
         */
        @SerializedName("label")
        public String label;
    }
}
