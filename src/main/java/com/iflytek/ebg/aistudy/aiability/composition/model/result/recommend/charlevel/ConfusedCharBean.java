/*
 * Gson-mapped entry for one confusable character: the right and reference characters with their
 * meanings, a confusion label, and practice exercises from key example_sent.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfusedCharBean implements Serializable {
    //试题
    @SerializedName("example_sent")
    public List<CharExerciseBean> mExerciseBeans;

    //混淆字
    @SerializedName("type_char")
    public String type_char;

    //原字
    @SerializedName("right_char")
    public String mOriginChar;

    //参考字
    @SerializedName("refer_char")
    public String mCompareChar;

    //原字义
    @SerializedName("right_paraphrase")
    public String mOriginParaphrase;

    //参考字义
    @SerializedName("refer_paraphrase")
    public String mCompareParaphrase;
}
