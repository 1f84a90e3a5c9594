/*
 * Groups the three anti-attack checks returned for an essay: sensitive-word detection,
 * quoted-source detection and spam filtering. Each is parsed from its own JSON key into a separate
 * model class, and Gson leaves any check missing from the reply as null.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub.AttackResource;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub.AttackSensitive;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub.SpamCheck;

import java.io.Serializable;

public class AntiAttack implements Serializable {

    /**
     * 敏感词检测
     */
    @SerializedName(value = "attack_sensitive")
    public AttackSensitive mSensitiveBean;


    /**
     * 引用检测
     */
    @SerializedName(value = "attack_resource")
    public AttackResource mResourceBean;

    /**
     * 灌水过滤
     */
    @SerializedName(value = "spam_check")
    public SpamCheck mSpamCheckBean;

}
