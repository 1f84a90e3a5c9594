package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.description.DescriptionSentenceMarkingResultBean;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.essay.ArgumentationEssayStructure;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.golden.GoldenSentenceMarkingResultBean;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.rhetoric.RhetoricSentenceMarkingResultBean;

import java.io.Serializable;

/**
 * 句子层批注
 */
public class SentenceLevelMarkingResultBean implements Serializable{

    /**
     * 描述性句子批阅
     */
    @SerializedName("description")
    public DescriptionSentenceMarkingResultBean description;

    /**
     * 修辞性句子
     */
    @SerializedName("rhetoric")
    public RhetoricSentenceMarkingResultBean rhetoric;

    /**
     * 优美句子
     */
    @SerializedName("golden_sentence")
    public GoldenSentenceMarkingResultBean goldenSentence;

    /**
     * 论证文结构
     */
    @SerializedName("argumentation_essay_structure")
    public ArgumentationEssayStructure argumentationEssayStructure;

}
