/*
 * Sentence-level recommendations: a flat list of golden sentences plus two grouped beans, one by
 * description type and one by rhetorical device.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.sentencelevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SentenceLevelRecommendBean implements Serializable {
    //推荐优美句子
    @SerializedName("golden_sentence")
    public List<String> mGraceSentences;

    /**
     * 描写类型：action（动作描写），psychology（心理描写），dialogue（对话描写），
     * expression（神态描写），appearance（外貌描写），scenery（景物描写）
     */
    @SerializedName("description")
    public RecommendDescriptBean mDescriptBean;

    /**
     * 修辞类型：simile（比喻），parallelism（排比），personification（拟人）
     */
    @SerializedName("rhetoric")
    public RecommendRhetoricBean mRhetoricBean;
}
