package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * One exercise with exactly two options; mAnwser holds the answer as a string.
 */
public class CharExerciseBean implements Serializable {
    //试题
    @c_2(a = "sent")
    public String mTopic;

    //选项1
    @c_2(a = "opt1")
    public String mOption1;

    //选项2
    @c_2(a = "opt2")
    public String mOption2;

    //答案
    @c_2(a = "answer")
    public String mAnwser;
}
