/*
 * Splits the confused_word_char object in two: a single bean for words and idioms, and a list of
 * entries for single characters.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfusedWordCharsBean implements Serializable {
    //混淆词
    @SerializedName("confused_word")
    public ConfusedWordsBean mWordBeans;

    //混淆字
    @SerializedName("confused_char")
    public List<ConfusedCharBean> mCharBeans;
}
