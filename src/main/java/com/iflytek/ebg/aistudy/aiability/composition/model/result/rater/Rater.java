/*
 * Gson-mapped scoring verdict for an essay; every field, including confidence, the short-essay
 * flag and the score, stays a string as received.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.rater;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rater implements Serializable{
    @SerializedName("confidence")
    public String confidence;  //置信度

    @SerializedName("is_short_essay")
    public String essayShort;  //作文是否过短

    //分数评语
    @SerializedName("value")
    public String value;

    //分数
    @SerializedName("scoring_value")
    public String scoringValue;
}
