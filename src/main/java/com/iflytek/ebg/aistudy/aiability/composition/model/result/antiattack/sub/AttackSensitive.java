package com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 敏感词检测
 */
public class AttackSensitive implements Serializable {

    /**
     * 篇章标识符
     */
    @SerializedName(value = "flag")
    public String mAttackSensitiveFlag;

    /**
     * 语义级结果
     */
    @SerializedName(value = "sent")
    public List<AttackSensitive$Sentence> mSentences;

    /**
     * 单词级结果
     */
    @SerializedName(value = "word")
    public List<AttackSensitive$Word> mWords;

    /**
     * 字级结果
     */
    @SerializedName(value = "char")
    public List<AttackSensitive$Char> mChars;
}
