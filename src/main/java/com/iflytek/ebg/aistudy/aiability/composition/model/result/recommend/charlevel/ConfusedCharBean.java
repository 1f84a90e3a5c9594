package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.a.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * One confused character with its reference character and both meanings. mExerciseBeans may be
 * null or empty, so check it with ListUtils.isEmpty.
 */
public class ConfusedCharBean implements Serializable {
    //试题
    @c_2(a = "example_sent")
    public List<CharExerciseBean> mExerciseBeans;

    //混淆字
    @c_2(a = "type_char")
    public String type_char;

    //原字
    @c_2(a = "right_char")
    public String mOriginChar;

    //参考字
    @c_2(a = "refer_char")
    public String mCompareChar;

    //原字义
    @c_2(a = "right_paraphrase")
    public String mOriginParaphrase;

    //参考字义
    @c_2(a = "refer_paraphrase")
    public String mCompareParaphrase;
}
