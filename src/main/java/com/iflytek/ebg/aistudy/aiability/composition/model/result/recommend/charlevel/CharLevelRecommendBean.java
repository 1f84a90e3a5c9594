/*
 * Gson wrapper that holds only the confused_word_char object, which splits into confused words and
 * characters.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CharLevelRecommendBean implements Serializable {
    //易混淆字词数据
    @SerializedName("confused_word_char")
    public ConfusedWordCharsBean mWordCharsBean;
}
