/*
 * Gson-mapped holder for the text statistics of a marking result: a basic block of character,
 * sentence and word counts and a block with the advanced-word count, each under its own JSON key.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.textlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextStatistic implements Serializable {
    @SerializedName("basic_statistic")
    public BasicStatistic basicStatistic;  //基础字数统计
    @SerializedName("advanced_word")
    public AdvancedWord advancedWord;  //高级词数

    /**
     * 基础字数统计
     */
    public static class BasicStatistic implements Serializable {
        /**
         * Counts are kept as strings, so callers must parse them; Gson leaves a field null when
         * its key is absent.
         */
        @SerializedName("char_num")
        public String charNum;  //字数

        @SerializedName("sent_num")
        public String sentNum;  //句子数

        @SerializedName("word_num")
        public String wordNum;  //词数
    }

    /**
     * 高级词汇总
     */
    public static class AdvancedWord implements Serializable {
        @SerializedName("advanced_word_num")
        public String advancedWordNum;  //高级词数
    }
}
