package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.a.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Plain words and idioms share ConfuseSingleWordBean. Either list may be null or empty.
 */
public class ConfusedWordsBean implements Serializable {
    //混淆词
    @c_2(a = "words")
    public List<ConfuseSingleWordBean> mWords;

    //混淆成语
    @c_2(a = "idiom")
    public List<ConfuseSingleWordBean> mIdiomWords;
}
