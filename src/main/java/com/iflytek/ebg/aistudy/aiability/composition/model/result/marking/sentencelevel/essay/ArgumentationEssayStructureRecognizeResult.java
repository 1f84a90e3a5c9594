/*
 * Gson-filled structure recognition for an argumentation essay. It gives roles for paragraphs and
 * for sentences as two flat lists, linked by paragraph id strings.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.essay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 简介说明：议论文结构识别结果
 **/
public class ArgumentationEssayStructureRecognizeResult implements Serializable {

    /**
     * One entry per recognised paragraph, each with a role and a confidence.
     */
    @SerializedName("paras")
    public List<ParagraphResult> paras;

    /**
     * Sentences are not nested under paragraphs. To group them, match SentenceResult.paraId
     * against ParagraphResult.paraId.
     */
    @SerializedName("sents")
    public List<SentenceResult> sents;

    /**
     * 段落结果
     */
    public static class ParagraphResult implements Serializable{

        @SerializedName("para_id")
        public String paraId;

        @SerializedName("para_role")
        public String paraRole;

        @SerializedName("confidence")
        public String confidence;
    }

    /**
     * 句子结果
     */
    public static class SentenceResult implements Serializable{

        @SerializedName("para_id")
        public String paraId;

        /**
         * Sentence ids are strings, as with the other ids here, so no order is implied by the
         * type.
         */
        @SerializedName("sent_id")
        public String sentId;

        @SerializedName("sent_role")
        public String sentRole;

        @SerializedName("confidence")
        public String confidence;
    }
}
