/*
 * Wraps the spam-filter result: the recog object carries a single flag string for the whole text.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 灌水过滤
 */
public class SpamCheck implements Serializable {

    @SerializedName(value = "recog")
    public Recog recog;

    public static class Recog implements Serializable {

        /**
         * 篇章标识符
         */
        public String flag;
    }
}
