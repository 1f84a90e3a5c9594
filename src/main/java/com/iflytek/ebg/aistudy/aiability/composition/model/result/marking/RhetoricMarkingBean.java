/*
 * Groups the sentences flagged as parallelism, simile, quotation or personification, each list
 * coming from its rhetoric_recog_* key. Marking gets this bean from JSON or from the
 * sentence-level rhetoric conversion.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.util.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 修辞类
 */
public class RhetoricMarkingBean implements Serializable{

    /**
     * 排比修辞
     */
    @SerializedName("rhetoric_recog_parallelism")
    public List<MarkingSentenceBean> mParallelismSentences;

    /**
     * 比喻(明喻)修辞
     */
    @SerializedName("rhetoric_recog_simile")
    public List<MarkingSentenceBean> mSimileSentences;

    /**
     * 引用修辞
     */
    @SerializedName("rhetoric_recog_quotation")
    public List<MarkingSentenceBean> mQuotationSententces;

    /**
     * 拟人修辞
     */
    @SerializedName("rhetoric_recog_personification")
    public List<MarkingSentenceBean> mPersonificSentences;



    /**
     * True only when ListUtils.isEmpty holds for all four lists.
     */
    public boolean isEmpty() {
        return ListUtils.isEmpty(mQuotationSententces) &&
                ListUtils.isEmpty(mParallelismSentences) &&
                ListUtils.isEmpty(mSimileSentences) &&
                ListUtils.isEmpty(mPersonificSentences)
                ;
    }
}
