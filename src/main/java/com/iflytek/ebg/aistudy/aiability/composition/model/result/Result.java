/*
 * Top-level container for the correction result, mapping each JSON section key to a model class:
 * anti-attack checks, input message, marking, rater scoring, comment and recommendations. The
 * anti-attack key contains a hyphen, which a Java identifier cannot hold, so it is bound through
 * SerializedName. Any section absent from the JSON stays null, so readers must check each field
 * before use.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.AntiAttack;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.Comment;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.input.InputMessage;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.Marking;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.rater.Rater;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.Recommend;

import java.io.Serializable;

public class Result implements Serializable {

    /**
     * 反攻击
     */
    @SerializedName(value = "anti-attack")
    public AntiAttack antiAttack;


    /**
     * 输入
     */
    @SerializedName(value = "input_message")
    public InputMessage inputMessage;

    /**
     * 评分
     */
    @SerializedName(value = "marking")
    public Marking marking;

    /**
     * 自动打分
     */
    @SerializedName(value = "rater")
    public Rater rater;

    /**
     * 评价
     */
    @SerializedName(value = "comment")
    public Comment comment;


    /**
     * 词句推荐
     */
    @SerializedName(value = "recommend")
    public Recommend recommend;

}
