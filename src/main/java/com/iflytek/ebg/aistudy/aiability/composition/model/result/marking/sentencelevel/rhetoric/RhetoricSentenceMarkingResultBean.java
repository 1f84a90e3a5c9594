/*
 * Parses rhetoric marking results from four JSON categories and converts them into one
 * RhetoricMarkingBean. toRhetoricMarkingBean calls one private helper per category, which stamps
 * the matching SentenceTypeEnum onto each parsed sentence and returns that same list. The result
 * is cached on the instance after the first call.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.rhetoric;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.MarkingSentenceBean;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.RhetoricMarkingBean;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.SentenceLevelRecognizeResult;

import java.io.Serializable;
import java.util.List;

/**
 * 简介说明：修辞手法批改结果
 **/
public class RhetoricSentenceMarkingResultBean implements Serializable {

    @SerializedName("personification")
    public SentenceLevelRecognizeResult personificationRhetoric;

    @SerializedName("simile")
    public SentenceLevelRecognizeResult simileRhetoric;

    @SerializedName("quotation")
    public SentenceLevelRecognizeResult quotationRhetoric;

    @SerializedName("parallelism")
    public SentenceLevelRecognizeResult parallelismRhetoric;

    /**
     * Holds the converted bean once built. It is null before the first call to
     * toRhetoricMarkingBean.
     */
    private RhetoricMarkingBean bean;

    /**
     * Builds on the first call and then returns the cached bean, so later edits to the public
     * fields are not reflected.
     */
    public RhetoricMarkingBean toRhetoricMarkingBean(){
        if (bean == null){
            bean = new RhetoricMarkingBean();
            bean.mParallelismSentences = getParallelismRhetoricList();
            // The quotation list fills mQuotationSententces, spelled as the bean declares it.
            bean.mQuotationSententces = getQuotationRhetoricList();
            bean.mSimileSentences = getSimileRhetoricList();
            bean.mPersonificSentences = getPersonificationRhetoricList();
        }
        return bean;
    }

    /**
     * 排比修辞
     */
    private List<MarkingSentenceBean> getParallelismRhetoricList(){
        // A null category gives a null list in the bean. For example, JSON without "parallelism"
        // leaves mParallelismSentences null.
        if (parallelismRhetoric != null){
            if (parallelismRhetoric.recog != null){
                for (MarkingSentenceBean bean : parallelismRhetoric.recog){
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.PARALLELISM_RHETORIC;
                }
            }
            // The list is handed over without copying. A null recog stays null, and an empty list
            // is returned untagged.
            return parallelismRhetoric.recog;
        }
        return null;
    }

    /**
     * 引用修辞
     */
    private List<MarkingSentenceBean> getQuotationRhetoricList(){
        if (quotationRhetoric != null){
            if (quotationRhetoric.recog != null){
                for (MarkingSentenceBean bean : quotationRhetoric.recog){
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.QUOTATION_RHETORIC;
                }
            }
            return quotationRhetoric.recog;
        }
        return null;
    }

    /**
     * 比喻修辞
     */
    private List<MarkingSentenceBean> getSimileRhetoricList(){
        if (simileRhetoric != null){
            if (simileRhetoric.recog != null){
                for (MarkingSentenceBean bean : simileRhetoric.recog){
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.SIMILE_RHETORIC;
                }
            }
            return simileRhetoric.recog;
        }
        return null;
    }

    /**
     * 拟人修辞
     */
    private List<MarkingSentenceBean> getPersonificationRhetoricList(){
        if (personificationRhetoric != null){
            if (personificationRhetoric.recog != null){
                for (MarkingSentenceBean bean : personificationRhetoric.recog){
                    // Personification sentences are tagged here and stored in
                    // mPersonificSentences.
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.PERSONIFICATION_RHETORIC;
                }
            }
            return personificationRhetoric.recog;
        }
        return null;
    }
}
