/*
 * Groups confusable items into ordinary words and idioms; both lists hold the same
 * ConfuseSingleWordBean shape, so reading code can treat them alike.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfusedWordsBean implements Serializable {
    //混淆词
    @SerializedName("words")
    public List<ConfuseSingleWordBean> mWords;

    //混淆成语
    @SerializedName("idiom")
    public List<ConfuseSingleWordBean> mIdiomWords;
}
