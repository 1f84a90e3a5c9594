package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.charlevel.GrammarError;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.charlevel.SpellingError;

import java.io.Serializable;

/**
 * 字词类
 */
public class CharLevelMarkingResultBean implements Serializable{
    /**
     * 错别字
     */
    @SerializedName("spelling_error")
    public SpellingError spellingError;

    /**
     * 语法错误
     */
    @SerializedName("grammar_error")
    public GrammarError grammarError;

}
