package com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 引用检测
 */
public class AttackResource implements Serializable {

    /**
     * 篇章标识符
     */
    @SerializedName(value = "flag")
    public String mAttackResourceFlag;

    /**
     * 比率
     */
    @SerializedName(value = "rate")
    public String mAttackRate;

    /**
     * 引用类型
     */
    @SerializedName(value = "type")
    public String mType;

    /**
     * 引用文章作者
     */
    @SerializedName(value = "author")
    public String mAuthor;

    /**
     * 引用文章标题
     */
    @SerializedName(value = "title")
    public String mTitle;

    /**
     * 是否命中多篇
     */
    @SerializedName(value = "resource_num")
    public boolean mAttackMultipleFlag;
}
