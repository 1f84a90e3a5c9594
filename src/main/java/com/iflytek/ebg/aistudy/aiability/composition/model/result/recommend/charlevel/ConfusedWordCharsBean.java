package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.a.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Word results are one object and character results are a list. Either may be null.
 */
public class ConfusedWordCharsBean implements Serializable {
    //混淆词
    @c_2(a = "confused_word")
    public ConfusedWordsBean mWordBeans;

    //混淆字
    @c_2(a = "confused_char")
    public List<ConfusedCharBean> mCharBeans;
}
