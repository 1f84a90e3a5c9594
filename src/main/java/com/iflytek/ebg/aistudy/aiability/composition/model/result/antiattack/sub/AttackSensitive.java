/*
 * Models the sensitive-content check at three levels: a flag for the whole text plus lists of
 * flagged sentences, words and single characters. Sentence, word and character entries each carry
 * a paragraph id so hits can be located in the input, and word and character entries add start and
 * end character positions. Ids and positions are stored as received, with no checks in this class.
 * A missing list stays null rather than empty, so callers must null-check before iterating.
 */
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
    public List<Sentence> mSentences;

    /**
     * 单词级结果
     */
    @SerializedName(value = "word")
    public List<Word> mWords;

    /**
     * 字级结果
     */
    @SerializedName(value = "char")
    public List<Char> mChars;

    /**
     * 语义级结果
     */
    public static class Sentence implements Serializable {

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

    /**
     * Word-level hit: the flagged word with its paragraph and character span.
     */
    public static class Word implements Serializable {

        /**
         * 段落编号
         */
        @SerializedName(value = "para_id")
        public String mParagraphId;

        /**
         * 起始字符位置
         */
        @SerializedName(value = "start_pos")
        public int mStartPosition;

        /**
         * 结束字符位置
         */
        @SerializedName(value = "end_pos")
        public int mEndPosition;

        /**
         * 敏感词
         */
        @SerializedName(value = "cont")
        public String mContent;
    }

    /**
     * 字级结果
     */
    public static class Char implements Serializable {

        /**
         * Paragraph that contains the flagged character.
         */
        @SerializedName(value = "para_id")
        public String mParagraphId;

        /**
         * The key here is beg_pos, while AttackSensitive.Word uses start_pos.
         */
        @SerializedName(value = "beg_pos")
        public int mBeginPosition;

        @SerializedName(value = "end_pos")
        public int mEndPosition;

        /**
         * The flagged character as it appears in the input.
         */
        @SerializedName(value = "char_origin")
        public String mCharOriginContent;
    }
}
