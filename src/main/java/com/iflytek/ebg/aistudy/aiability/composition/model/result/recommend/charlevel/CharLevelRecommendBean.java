package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * A wrapper holding only the confused word and character data. It may be null.
 */
public class CharLevelRecommendBean implements Serializable {
    //易混淆字词数据
    @c_2(a = "confused_word_char")
    public ConfusedWordCharsBean mWordCharsBean;
}
