package com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 灌水过滤
 */
public class SpamCheck implements Serializable {

    /**
     * Only recog is read; Gson ignores any other keys under spam_check.
     */
    @SerializedName(value = "recog")
    public SpamCheck$Recog recog;
}
