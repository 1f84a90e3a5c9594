package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.textlevel;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Text-level counts for one essay. Every count is a string, so callers must parse it before doing
 * arithmetic and handle null or non-numeric values.
 */
public class TextStatistic implements Serializable {
    @c_2(a = "basic_statistic")
    public BasicStatistic basicStatistic;  //基础字数统计
    @c_2(a = "advanced_word")
    public AdvancedWord advancedWord;  //高级词数

    /**
     * 基础字数统计
     */
    public static class BasicStatistic implements Serializable {
        @c_2(a = "char_num")
        public String charNum;  //字数

        @c_2(a = "sent_num")
        public String sentNum;  //句子数

        @c_2(a = "word_num")
        public String wordNum;  //词数
    }

    /**
     * 高级词汇总
     */
    public static class AdvancedWord implements Serializable {
        @c_2(a = "advanced_word_num")
        public String advancedWordNum;  //高级词数
    }
}
