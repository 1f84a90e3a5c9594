package com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 语义级结果
 */
public class AttackSensitive$Sentence implements Serializable {

    /**
     * 段落编号
     */
    @SerializedName(value = "para_id")
    public String mParagraphId;


    /**
     * 切句编号
     */
    @SerializedName(value = "sent_id")
    public String mSentenceId;


    /**
     * 句子置信度
     */
    @SerializedName(value = "confidence")
    public String mConfidence;


    /**
     * 输入句子
     */
    @SerializedName(value = "sent_origin")
    public String mSentenceOriginContent;
}
