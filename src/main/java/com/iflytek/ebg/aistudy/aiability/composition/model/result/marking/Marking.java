/*
 * Holds the annotations for one essay, which Gson fills from the char-level, sent-level and
 * text-level keys. Three older flat fields remain. The rhetoric, description and golden-sentence
 * getters read their flat field first. When that field is null, they derive the value from the
 * sentence-level bean and store it there. The spelling and grammar getters walk the char-level
 * bean and return null at the first missing link.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.charlevel.GrammarErrorSentenceLevelRecognizeResult;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.charlevel.SpellingErrorRecognizeResult;

import java.io.Serializable;
import java.util.List;

/**
 * 批注
 */
public class Marking implements Serializable{

    /**
     * 字词层级批注
     */
    @SerializedName("char-level")
    public CharLevelMarkingResultBean charLevelMarkingResultBean;

    /**
     * 句子层批注
     */
    @SerializedName("sent-level")
    public SentenceLevelMarkingResultBean sentenceLevelMarkingResultBean;

    /**
     * 文本层批注
     */
    @SerializedName("text-level")
    public TextLevelMarkingResultBean textLevelMarkingResultBean;



    /**
     * Filled directly when the JSON carries descript_recog; otherwise getDescriptRecogBean fills
     * it lazily.
     */
    @Deprecated
    @SerializedName("descript_recog")
    public DescriptMarkingBean mDescriptRecogBean;

    /**
     * Filled directly when the JSON carries rhetoric_recog; otherwise getRhetoricRecogBean fills
     * it lazily.
     */
    @Deprecated
    @SerializedName("rhetoric_recog")
    public RhetoricMarkingBean mRhetoricRecogBean;

    /**
     * 优美语句集合
     */
    @Deprecated
    @SerializedName("grace_sent_recog")
    public List<MarkingSentenceBean> mGraceSentences;

    /**
     * Returns the spelling recognition list, or null when the char-level bean or its spellingError
     * is absent.
     */
    public List<SpellingErrorRecognizeResult> getSpellingErrorRecognizeResult() {
        if(charLevelMarkingResultBean != null && charLevelMarkingResultBean.spellingError != null) {
            return charLevelMarkingResultBean.spellingError.recog;
        }
        return null;
    }

    /**
     * Returns the sentence-level grammar list, or null if any link in the chain is missing.
     */
    public List<GrammarErrorSentenceLevelRecognizeResult> getGrammarErrorList() {
        if(charLevelMarkingResultBean != null && charLevelMarkingResultBean.grammarError != null && charLevelMarkingResultBean.grammarError.sentenceLevelRecognizeResultList != null){
            return charLevelMarkingResultBean.grammarError.sentenceLevelRecognizeResultList;
        }
        return null;
    }

    /**
     * A value already present, whether from JSON or an earlier call, wins, and later changes to
     * the sentence-level rhetoric are not seen. If the conversion yields null, the next call tries
     * again.
     */
    public RhetoricMarkingBean getRhetoricRecogBean(){
        if(mRhetoricRecogBean == null){
            if(sentenceLevelMarkingResultBean != null && sentenceLevelMarkingResultBean.rhetoric != null){
                mRhetoricRecogBean = sentenceLevelMarkingResultBean.rhetoric.toRhetoricMarkingBean();
                return mRhetoricRecogBean;
            }
        }
        return mRhetoricRecogBean;
    }

    /**
     * Caches the bean in the same way as getRhetoricRecogBean: the stored bean takes priority,
     * otherwise it is converted from the sentence-level description.
     */
    public DescriptMarkingBean getDescriptRecogBean() {
        if(mDescriptRecogBean == null){
            if(sentenceLevelMarkingResultBean != null && sentenceLevelMarkingResultBean.description != null){
                mDescriptRecogBean = sentenceLevelMarkingResultBean.description.toDescriptMarkingBean();
                return mDescriptRecogBean;
            }
        }
        return mDescriptRecogBean;
    }

    /**
     * Caches and returns the golden sentence list object itself, so the field and the
     * sentence-level bean share one list.
     */
    public List<MarkingSentenceBean> getGraceSentences(){
        if(mGraceSentences == null){
            if(sentenceLevelMarkingResultBean != null && sentenceLevelMarkingResultBean.goldenSentence != null){
                mGraceSentences = sentenceLevelMarkingResultBean.goldenSentence.recog;
                return sentenceLevelMarkingResultBean.goldenSentence.recog;
            }
        }
        return mGraceSentences;

    }
}
