/*
 * Describes one annotated sentence: its paragraph and sentence ids, score, and begin and end
 * positions, all as Strings, plus a type tag from SentenceTypeEnum. No field has @SerializedName,
 * so Gson maps them under their own field names. The enum covers four rhetoric kinds and six
 * description kinds, each tied to a lower-case label.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking;

import java.io.Serializable;

/**
 * 批注句的统一结构
 */
public class MarkingSentenceBean implements Serializable{
    /**
     * 句子
     */
    private String sent_context;

    /**
     * 段落id
     */
    public String para_id;

    /**
     * 句子id
     */
    public String sent_id;

    /**
     * 基本分
     */
    public String score;

    /**
     * 开始位置
     */
    public String beg_pos;

    /**
     * 结束位置
     */
    public String end_pos;

    /**
     * 标注句类型
     */
    public SentenceTypeEnum sentenceTypeEnum;


    /**
     * 标注句标注类型
     */
    public enum SentenceTypeEnum{
        /**
         * 排比修辞：句法结构工整
         */
        PARALLELISM_RHETORIC("parallelism"),
        /**
         * 引用修辞 包含谚语和名人名言
         */
        QUOTATION_RHETORIC("quotation"),
        /**
         * 明喻修辞：语义关联性强
         */
        SIMILE_RHETORIC("simile"),
        /**
         * 拟人修辞：非生命物体赋予人的表达方式
         */
        PERSONIFICATION_RHETORIC("personification"),
        /**
         * 动作描写
         */
        ACTION_DESCRIPTION("action"),
        /**
         * 景物描写
         */
        SCENERY_DESCRIPTION("scenery"),
        /**
         * 语言描写
         */
        EXPRESSION_DESCRIPTION("expression"),
        /**
         * 外貌描写
         */
        APPEARANCE_DESCRIPTION("appearance"),
        /**
         * 心理描写
         */
        PSYCHOLOGY_DESCRIPTION("psychology"),
        /**
         * 对话描写
         */
        DIALOGUE_DESCRIPTION("dialogue");

        /**
         * 标注类型的标签
         */
        private String v;
        /**
         * Each constant keeps its label, for example PARALLELISM_RHETORIC keeps "parallelism".
         */
        SentenceTypeEnum(String v){
            this.v = v;
        }

        /**
         * Returns the label, not name(), so SIMILE_RHETORIC gives "simile".
         */
        public String getV() {
            return v;
        }
    }

}
