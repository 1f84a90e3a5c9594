/*
 * One Gson-mapped practice item for a confusable character: the sentence from key sent, two
 * options and the answer, all strings.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CharExerciseBean implements Serializable {
    //试题
    @SerializedName("sent")
    public String mTopic;

    //选项1
    @SerializedName("opt1")
    public String mOption1;

    //选项2
    @SerializedName("opt2")
    public String mOption2;

    //答案
    @SerializedName("answer")
    public String mAnwser;
}
