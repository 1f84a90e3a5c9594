/*
 * Groups the sentences flagged for six kinds of description, one list per kind, each filled by
 * Gson from its own descript_recog_* key. Marking fills this bean either straight from JSON or by
 * converting the sentence-level description result, then reads it through getDescriptRecogBean.
 * isEmpty lets callers skip the whole block when no category has sentences.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.util.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 描写类
 */
public class DescriptMarkingBean implements Serializable{
    /**
     * 外貌描写
     */
    @SerializedName("descript_recog_waimao")
    public List<MarkingSentenceBean> mAppearanceSentences;

    /**
     * 神态描写
     */
    @SerializedName("descript_recog_shentai")
    public List<MarkingSentenceBean> mDemeanorSentences;

    /**
     * 动作描写
     */
    @SerializedName("descript_recog_dongzuo")
    public List<MarkingSentenceBean> mActionSentences;

    /**
     * 心理描写
     */
    @SerializedName("descript_recog_xinli")
    public List<MarkingSentenceBean> mPsychologySentences;

    /**
     * 语言描写
     */
    @SerializedName("descript_recog_yuyan")
    public List<MarkingSentenceBean> mLanguageSentences;

    /**
     * 景物描写
     */
    @SerializedName("descript_recog_jingwu")
    public List<MarkingSentenceBean> mScenerySentences;

    /**
     * True only when ListUtils.isEmpty holds for all six lists; one non-empty category makes it
     * false.
     */
    public boolean isEmpty() {
        // The check order differs from the field order but does not change the result, since &&
        // needs every term to hold.
        return  ListUtils.isEmpty(mPsychologySentences)
                && ListUtils.isEmpty(mDemeanorSentences)
                && ListUtils.isEmpty(mActionSentences)
                && ListUtils.isEmpty(mAppearanceSentences)
                && ListUtils.isEmpty(mScenerySentences)
                && ListUtils.isEmpty(mLanguageSentences);
    }

}
