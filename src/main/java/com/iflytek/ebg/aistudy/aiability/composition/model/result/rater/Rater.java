package com.iflytek.ebg.aistudy.aiability.composition.model.result.rater;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Score and confidence are strings; parse them before comparing. Fields stay null unless set.
 */
public class Rater implements Serializable{
    @c_2(a = "confidence")
    public String confidence;  //置信度

    @c_2(a = "is_short_essay")
    public String essayShort;  //作文是否过短

    //分数评语
    @c_2(a = "value")
    public String value;

    //分数
    @c_2(a = "scoring_value")
    public String scoringValue;
}
